/*
 * Runs one of two unrelated jobs, chosen by kind, and casts its four untyped fields to whatever
 * that job needs. Kind 0 is built by the secondary constructor and decides whether a list row's
 * image view gets the photo URI or is cleared. Kind 2 closes the next cascading menu without delay
 * and then opens the hovered item's submenu.
 */
package contacts.selector

import android.net.Uri
import android.provider.ContactsContract
import android.view.MenuItem
import androidx.appcompat.view.menu.CascadingMenu
import androidx.appcompat.view.menu.CascadingMenuInfo
import androidx.appcompat.view.menu.MenuBuilder
import app.compat.TypedDelegate
import com.facebook.cache.common.CacheKey
import com.facebook.cache.disk.FileCache
import com.facebook.drawee.view.SimpleDraweeView
import common.BackgroundExecutor

/**
 * Kind 2: the hover step of a cascading menu: closes the next menu at once, then opens the item's submenu.
 * Kind 0: a contact photo for a list row, checked off the main thread: the row shows the photo when the disk
 * cache or the contact has one, else its placeholder, and only while its tag is still that photo's URI.
 */
class ContactPhotoTask(private val owner: Any, private val next: Any?, private val item: Any?, private val menu: Any?, private val kind: Int) : Runnable {
    constructor(uri: String, key: CacheKey, cache: FileCache, view: SimpleDraweeView) : this(uri, key, cache, view, 0)

    override fun run() {
        if (kind == 0) {
            val uri = owner as String
            val view = menu as SimpleDraweeView
            // The disk cache is checked first; the contact's photo stream is opened only on a
            // miss, and any failure to open it counts as no photo.
            val shown = (item as FileCache).hasKey(next as CacheKey) || hasPhoto(view, uri)
            // The view may have been rebound to another contact in the meantime, so the result is
            // applied only while the view's tag still equals this URI.
            BackgroundExecutor.post { if (view.tag == uri) view.setImageURI(if (shown) uri else null) }
            return
        }
        // Kinds other than 0 and 2 do nothing.
        if (kind != 2) return
        val popup = (owner as TypedDelegate).target as CascadingMenu
        if (next != null) {
            // closeImmediately is on only while the next menu closes, and it is turned back off
            // straight after.
            popup.closeImmediately = true
            (next as CascadingMenuInfo).b.close(false)
            popup.closeImmediately = false
        }
        item as MenuItem
        if (item.isEnabled && item.hasSubMenu()) (menu as MenuBuilder).performItemAction(item, 4)
    }

    private fun hasPhoto(view: SimpleDraweeView, uri: String): Boolean = try {
        ContactsContract.Contacts.openContactPhotoInputStream(view.context.contentResolver, Uri.parse(uri))?.use { true } ?: false
    } catch (e: Exception) {
        false
    }
}
