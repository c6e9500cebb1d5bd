/*
 * Both kinds cast subject and value without checks, and any kind other than 6 or 7 does nothing.
 */
package app.phone

import android.view.View
import app.contacts.ContactLookup
import app.phone.DialPadTouchListener
import com.seldelin.phone.fragments.PhoneDialFragment

/**
 * The dial pad's small tasks. Kind 6 shows the found contact's name under the number; kind 7 runs
 * a second after a key went down and, while the key is still held, raises its long click.
 */
class DialPadTask(private val kind: Int, private val subject: Any, private val value: Any) : Runnable {
    override fun run() {
        when (kind) {
            // numberInfoText is null before the fragment's view exists, and the ?. then skips the
            // assignment.
            6 -> (subject as PhoneDialFragment).numberInfoText?.text = (value as ContactLookup).displayName
            7 -> if ((subject as DialPadTouchListener).pressed) (value as View).performLongClick()
        }
    }
}
