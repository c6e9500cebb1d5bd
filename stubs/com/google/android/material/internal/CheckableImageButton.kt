// Stand-in for Material's CheckableImageButton (Material is not a dependency): an image button
// that can refuse the pressed state.
package com.google.android.material.internal

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * No checked state, unlike Material's, which implements Checkable.
 */
class CheckableImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {
    private var pressable = true

    fun setPressable(pressable: Boolean) {
        this.pressable = pressable
    }

    override fun setPressed(pressed: Boolean) {
        if (pressable) super.setPressed(pressed)
    }
}
