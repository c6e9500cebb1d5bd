// Stand-in for Material's NavigationRailView (Material is not a dependency): whether the top [m],
// bottom [n] and start [o] paddings take the system-window insets (null: fitsSystemWindows).
package com.google.android.material.navigationrail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NavigationRailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Never read; Material's rail pads by insets with them.
     */
    @JvmField
    var m: Boolean? = null

    @JvmField
    var n: Boolean? = null

    @JvmField
    var o: Boolean? = null
}
