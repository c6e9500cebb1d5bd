package androidx.appcompat.widget

import android.view.MenuItem

/**
 * Stand-in for AppCompat Toolbar's item-click listener on its ActionMenuView (an anonymous class
 * there): c is the toolbar side, with its menu providers (L.h) and its own listener (N).
 */
class ToolbarMenuItemClickListener(@JvmField val c: Host) : ActionMenuView.OnMenuItemClickListener {
    class Host {
        @JvmField val L = Providers()
        @JvmField var N: Any? = null
    }

    class Providers {
        @JvmField val h = ArrayList<Entry>()
    }

    class Entry(@JvmField val a: Provider)

    /** A menu provider: true when it handled the item. */
    fun interface Provider {
        fun p(item: MenuItem): Boolean
    }

    override fun onMenuItemClick(item: MenuItem): Boolean =
        c.L.h.any { it.a.p(item) } || (c.N as? Toolbar.OnMenuItemClickListener)?.onMenuItemClick(item) == true
}
