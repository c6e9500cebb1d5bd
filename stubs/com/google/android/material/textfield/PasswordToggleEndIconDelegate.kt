package com.google.android.material.textfield

import android.widget.EditText

/** Stand-in for Material's password-visibility end icon: its field (f); q refreshes the icon. */
class PasswordToggleEndIconDelegate(@JvmField val f: EditText?) {
    /** Refreshes the icon state; this stand-in draws no icon. */
    fun q() {}
}
