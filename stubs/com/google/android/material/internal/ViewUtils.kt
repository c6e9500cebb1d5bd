// Stand-in for Material's ViewUtils.isLayoutRtl.
package com.google.android.material.internal

import android.view.View

object ViewUtils {
    @JvmStatic
    fun isLayoutRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
