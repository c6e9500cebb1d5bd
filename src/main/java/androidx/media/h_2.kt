package androidx.media

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.compat.TypedDelegate

/** Kind 2: the hover step of a cascading menu: closes the next menu at once, then opens the item's submenu. */
class h_2(private val owner: Any, private val next: Any?, private val item: MenuItem, private val menu: MenuBuilder, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2) return
        val popup = (owner as TypedDelegate).target as l.e
        if (next != null) {
            popup.closeImmediately = true
            (next as l.d_2).b.close(false)
            popup.closeImmediately = false
        }
        if (item.isEnabled && item.hasSubMenu()) menu.performItemAction(item, 4)
    }
}
