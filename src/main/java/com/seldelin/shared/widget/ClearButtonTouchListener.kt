/*
 * Empties a layout's text field when a touch on its clear button ends.
 */
package com.seldelin.shared.widget

import android.view.MotionEvent
import android.view.View
import com.seldelin.shared.widget.ClearableEditTextLayout

/** Kind 2: a tap on a ClearableEditTextLayout's clear button empties its field. */
class ClearButtonTouchListener(private val kind: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Other kinds leave the event unconsumed; kind 2 consumes every event but clears only on
        // ACTION_UP.
        if (kind != 2) return false
        if (event.action == MotionEvent.ACTION_UP) (target as ClearableEditTextLayout).editText.setText("")
        return true
    }
}
