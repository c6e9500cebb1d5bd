package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

/** Stand-in for Material's dropdown end icon: u shows or hides its list. */
class h_2(private val field: AutoCompleteTextView) {
    fun u() {
        if (field.isPopupShowing) field.dismissDropDown() else field.showDropDown()
    }
}
