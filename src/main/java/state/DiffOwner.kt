/*
 * Opens a tapped link by starting an ACTION_VIEW intent from the tapped view's context; only
 * ActivityNotFoundException is caught.
 */
package state

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/** The link listener of a dialog's message: a tapped link opens in the app that views it. */
class DiffOwner(@JvmField val kind: Int) {
    fun onLinkClicked(view: View, url: String?) {
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // nothing views this link
        }
    }
}
