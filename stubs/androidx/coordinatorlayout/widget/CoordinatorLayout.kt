/*
 * A FrameLayout here: behaviours are never called, unlike the real layout.
 */
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

/**
 * Stand-in for AndroidX CoordinatorLayout (not a dependency): the last insets (s), whether it draws
 * the status-bar background (t), and the child behaviours that take insets.
 */
open class CoordinatorLayout(context: Context) : FrameLayout(context) {
    @JvmField var s: WindowInsetsCompat? = null
    @JvmField var t = false

    open class Behavior {
        open fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
