/*
 * Keeps no state of its own: each contact goes straight to showNotification with the quiet flag
 * fixed at construction.
 */
package callbacks

import app.model.CallContact
import helpers.CallNotifier

/** Posts or updates the call notification for the looked-up contact; [quiet] while the call screen opens. */
class NotificationContactCallback(val notifier: CallNotifier, val quiet: Boolean) : (CallContact) -> Unit {
    override fun invoke(contact: CallContact) {
        notifier.showNotification(contact, quiet)
    }
}
