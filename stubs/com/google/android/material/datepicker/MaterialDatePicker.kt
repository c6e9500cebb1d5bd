package com.google.android.material.datepicker

import android.view.View
import android.widget.CompoundButton

/**
 * Stand-in for Material's MaterialDatePicker as its header toggle reaches it: the confirm button
 * (S0), the date selector (R()), the calendar/text toggle (Q0) and the input mode (F0, 0 calendar,
 * 1 text).
 */
class MaterialDatePicker(@JvmField val S0: View, @JvmField val Q0: CompoundButton, private val selector: Selector) {
    @JvmField var F0 = 0

    fun interface Selector {
        /** Whether the selection is complete. */
        fun k(): Boolean
    }

    fun R(): Selector = selector

    /** Describes the toggle by the mode it switches to. */
    fun V(toggle: CompoundButton) {
        toggle.contentDescription = if (F0 == 1) "Switch to calendar input mode" else "Switch to text input mode"
    }

    /** Shows the picker for the current input mode; this stand-in has no picker views. */
    fun U() {}
}
