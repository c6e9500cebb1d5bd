package com.google.android.material.internal

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

/** Stand-in for Material's ScrimInsetsFrameLayout: the insets it draws behind (g) with its foreground (c). */
open class ScrimInsetsFrameLayout(context: Context) : FrameLayout(context) {
    /**
     * Never painted; Material's layout draws c over these.
     */
    @JvmField var g: Rect? = null
    @JvmField var c: Drawable? = null

    /** Told when the insets change. */
    open fun e(insets: WindowInsetsCompat) {}
}
