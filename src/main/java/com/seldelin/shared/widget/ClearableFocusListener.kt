/*
 * Records a layout's focus, refreshes its clear button and then forwards the event to any outside
 * listener.
 */
package com.seldelin.shared.widget

import android.view.View
import com.seldelin.shared.widget.ClearableEditTextLayout

/** Kind 1: keeps a ClearableEditTextLayout's focus state and clear button, then tells its outside listener. */
class ClearableFocusListener(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (kind != 1) return
        val layout = target as ClearableEditTextLayout
        layout.focusFromFocusChangeListener = hasFocus
        // Only a button that depends on focus can change here, so the watcher reruns on the
        // current text just in that case.
        if (layout.clearOnlyWhenFocused) layout.clearButtonWatcher?.onTextChanged(layout.editText.text, 0, 0, 0)
        layout.externalFocusListener?.onFocusChange(view, hasFocus)
    }
}
