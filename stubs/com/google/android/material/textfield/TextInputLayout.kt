// Stand-in for Material's TextInputLayout (Material is not a dependency): a vertical layout with
// its input frame [i].
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

open class TextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    @JvmField
    val i = FrameLayout(context)

    init {
        orientation = VERTICAL
        // Added EditTexts stay outside i, unlike Material's.
        addView(i)
    }
}
