package com.google.android.material.navigation

import android.content.Context
import android.view.MenuItem
import com.google.android.material.internal.ScrimInsetsFrameLayout

/** Stand-in for Material's NavigationView: its item-selected listener. */
open class NavigationView(context: Context) : ScrimInsetsFrameLayout(context) {
    /**
     * Nothing here calls it, unlike Material on item selection.
     */
    @JvmField var listener: OnNavigationItemSelectedListener? = null

    fun interface OnNavigationItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }
}
