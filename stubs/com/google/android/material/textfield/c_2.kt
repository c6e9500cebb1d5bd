// Stand-in for Material's ClearTextEndIconDelegate (Material is not a dependency): t shows or
// hides the clear icon [i].
package com.google.android.material.textfield

import android.view.View

class c_2(@JvmField val i: View) {
    fun t(show: Boolean) {
        i.visibility = if (show) View.VISIBLE else View.GONE
    }
}
