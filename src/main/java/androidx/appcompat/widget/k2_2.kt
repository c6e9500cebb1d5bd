package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.seldelin.shared.widget.ClearableEditTextLayout

/** Kind 3: shows a ClearableEditTextLayout's clear button while there is text (and focus, when it asks for that). */
class k2_2(private val kind: Int, private val target: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (kind != 3) return
        val layout = target as ClearableEditTextLayout
        val show = !s.isNullOrEmpty() && (!layout.clearOnlyWhenFocused || layout.focusFromFocusChangeListener)
        layout.clearButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
