package com.google.android.material.bottomappbar

/** Stand-in for Material's BottomAppBar: only the constant A0 that ViewTask reads. */
class BottomAppBar {
    companion object {
        const val A0 = 0
    }
}
