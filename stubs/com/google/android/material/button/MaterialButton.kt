package com.google.android.material.button

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

/** Stand-in for Material's MaterialButton: its checked state (t), which the toggle-group order reads. */
open class MaterialButton(context: Context) : AppCompatButton(context) {
    @JvmField
    var t = false
}
