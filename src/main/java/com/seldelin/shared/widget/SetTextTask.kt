/*
 * Replaces a layout's text and puts the cursor back, as a Runnable that can be posted to run
 * later.
 */
package com.seldelin.shared.widget

import com.seldelin.shared.widget.BackSpaceEditTextLayout

/** Kind 2: puts [text] into a BackSpaceEditTextLayout's field with the cursor at [cursor]. */
class SetTextTask(private val cursor: Int, private val kind: Int, private val target: Any, private val text: String) : Runnable {
    override fun run() {
        if (kind != 2) return
        val editText = (target as BackSpaceEditTextLayout).editText ?: return
        editText.setText(text)
        // coerceIn keeps the cursor inside the new text: 7 on "123" becomes 3, and -1 becomes 0.
        editText.setSelection(cursor.coerceIn(0, text.length))
    }
}
