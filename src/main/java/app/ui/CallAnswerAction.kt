/*
 * A contact that arrives after the primary call changed is dropped, so it never overwrites the
 * screen of another call; any kind but 0 does nothing.
 */
package app.ui

import android.telecom.Call
import app.model.CallContact
import com.simplemobiletools.dialer.activities.CallActivity
import helpers.CallRegistry

/** Kind 0: puts a looked-up contact on the call screen while its call is still the primary one. */
class CallAnswerAction(private val kind: Int, private val call: Call, private val activity: CallActivity) : (CallContact) -> Unit {
    override fun invoke(contact: CallContact) {
        if (kind == 0 && call == CallRegistry.primaryCall) {
            activity.callContact = contact
            activity.refreshCallUi()
        }
    }
}
