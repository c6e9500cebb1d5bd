// Stand-in for Material's DropdownMenuEndIconDelegate (Material is not a dependency): the field
// [h], the icon's checked state set by t, the popup-dirty flag [m]; u shows or hides the list.
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

class DropdownMenuEndIconDelegate(@JvmField val h: AutoCompleteTextView) {
    @JvmField
    var m = false

    @JvmField
    var endIconChecked = false

    fun t(checked: Boolean) {
        endIconChecked = checked
    }

    fun u() {
        // Ignores m; Material's skips toggling while it is set.
        if (h.isPopupShowing) h.dismissDropDown() else h.showDropDown()
    }
}
