package com.google.android.material.appbar

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

/** Stand-in for Material's CollapsingToolbarLayout: its last insets (F). */
open class CollapsingToolbarLayout(context: Context) : FrameLayout(context) {
    @JvmField var F: WindowInsetsCompat? = null
}
