// Stand-in for Material's SideSheetBehavior (Material is not a dependency): its drag helper [n],
// its state [m] and setStateInternal [x].
package com.google.android.material.sidesheet

import android.view.View
import androidx.customview.widget.ViewDragHelper

open class SideSheetBehavior<V : View> {
    @JvmField
    var n: ViewDragHelper? = null

    @JvmField
    var m = 0

    /**
     * Stores only; Material's notifies callbacks too.
     */
    fun x(state: Int) {
        m = state
    }
}
