package com.seldelin.shared

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.seldelin.shared.BaseApplication

/** Package checks and the store page for apps that are missing. */
object AppHelper {
    @JvmStatic
    fun isPackageInstalled(packageName: String): Boolean = try {
        BaseApplication.instance.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the store page of [packageName], from [activity] or else as a new task. */
    @JvmStatic
    fun requestInstall(packageName: String, activity: Activity?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val context: Context = activity ?: BaseApplication.instance
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BaseApplication.logError("requestInstall", e)
        }
    }
}
