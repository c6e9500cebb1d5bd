package com.google.android.material.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat

/** Stand-in for Material's AppBarLayout: its last insets (l), status-bar foreground (A) and top inset. */
open class AppBarLayout(context: Context) : LinearLayout(context) {
    @JvmField var l: WindowInsetsCompat? = null
    @JvmField var A: Drawable? = null
    val topInset: Int get() = l?.systemWindowInsetTop ?: 0
}
