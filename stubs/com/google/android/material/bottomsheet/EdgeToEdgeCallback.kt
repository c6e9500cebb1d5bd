// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback: while the sheet reaches under the
// status bar, its top padding takes the status-bar inset.
package com.google.android.material.bottomsheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat

class EdgeToEdgeCallback(private val sheet: View?, insets: WindowInsetsCompat) : BottomSheetBehavior.BottomSheetCallback() {
    private val insetTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    private var window: Window? = null

    /**
     * Only stores it; Material's callback uses the window to switch status-bar icon lightness.
     */
    fun e(window: Window?) {
        this.window = window
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = apply(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = apply(bottomSheet)

    private fun apply(bottomSheet: View) {
        val view = sheet ?: bottomSheet
        view.setPadding(view.paddingLeft, if (view.top < insetTop) insetTop - view.top else 0, view.paddingRight, view.paddingBottom)
    }
}
