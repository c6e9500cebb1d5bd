package com.seldelin.shared.applications.provider.model

import com.seldelin.shared.AppHelper

/** An app of the family, with whether it is installed. */
class Application(@JvmField val packageName: String) {
    @JvmField
    var installed = false

    fun refresh() {
        installed = AppHelper.isPackageInstalled(packageName)
    }
}
