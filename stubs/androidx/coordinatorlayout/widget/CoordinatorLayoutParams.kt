package androidx.coordinatorlayout.widget

import android.view.ViewGroup

/** Stand-in for CoordinatorLayout.LayoutParams: a child's behaviour (a). */
class CoordinatorLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField var a: CoordinatorLayout.Behavior? = null
}
