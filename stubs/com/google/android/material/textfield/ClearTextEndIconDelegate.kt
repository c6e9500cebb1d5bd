// Stand-in for Material's ClearTextEndIconDelegate (Material is not a dependency): its field [i];
// t shows or hides the clear icon, q refreshes it from the field's text.
package com.google.android.material.textfield

import android.view.View
import android.widget.EditText

class ClearTextEndIconDelegate(@JvmField val i: EditText?, @JvmField val icon: View) {
    fun t(show: Boolean) {
        // Instant; Material's delegate animates the icon.
        icon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun q() {
        t(!i?.text.isNullOrEmpty())
    }
}
