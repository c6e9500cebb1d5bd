/*
 * Recomputes a clear control's visibility after each text change, with the kind choosing both the
 * target and the rule. beforeTextChanged and afterTextChanged do nothing.
 */
package com.seldelin.shared.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.seldelin.shared.widget.ClearableEditTextLayout
import com.seldelin.shared.widget.ClearableMultiAutoCompleteTextView
import util.text.Strings

/**
 * Kind 3: shows a ClearableEditTextLayout's clear button while there is text (and focus, when it asks for that).
 * Built from two objects: shows a ClearableMultiAutoCompleteTextView's clear icon while it is focused and has text.
 */
class ClearButtonWatcher(private val kind: Int, private val target: Any) : TextWatcher {
    /**
     * The owner argument is ignored; this constructor builds the auto-complete kind, -1.
     */
    constructor(view: Any, @Suppress("UNUSED_PARAMETER") owner: Any) : this(AUTO_COMPLETE, view)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (kind == AUTO_COMPLETE) {
            val view = target as ClearableMultiAutoCompleteTextView
            view.setClearIconVisible(view.isFocused && Strings.isNotEmpty(s))
        }
        // The auto-complete kind also returns here, because it is not 3.
        if (kind != 3) return
        val layout = target as ClearableEditTextLayout
        // Example: text "a" with clearOnlyWhenFocused set and no focus hides the button; without
        // that flag, the same text shows it.
        val show = !s.isNullOrEmpty() && (!layout.clearOnlyWhenFocused || layout.focusFromFocusChangeListener)
        layout.clearButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}

    private companion object {
        const val AUTO_COMPLETE = -1
    }
}
