// Stand-in for Material's SwipeDismissBehavior (Material is not a dependency): the swipe
// direction [i] (0 start to end, 1 end to start) and canSwipeDismissView [w].
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    /**
     * Material's default is any direction.
     */
    @JvmField
    var i = 0

    open fun w(view: View): Boolean = true
}
