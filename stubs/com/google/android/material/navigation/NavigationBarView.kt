package com.google.android.material.navigation

import android.content.Context
import android.view.MenuItem
import android.widget.FrameLayout

/** Stand-in for Material's NavigationBarView: its item-selected listener. */
open class NavigationBarView(context: Context) : FrameLayout(context) {
    /**
     * Nothing here calls it, unlike Material on item selection.
     */
    @JvmField var selectedListener: OnItemSelectedListener? = null

    fun interface OnItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }
}
