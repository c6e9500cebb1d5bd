package com.google.android.material.textfield

import android.widget.EditText

/** Stand-in for Material's clear-text end icon: its field (i); q refreshes the icon. */
class c_2(@JvmField val i: EditText?) {
    /** Refreshes the icon state; this stand-in draws no icon. */
    fun q() {}
}
