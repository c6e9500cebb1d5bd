/*
 * Maps the two notification broadcasts to call control: accept answers CallRegistry's primary call
 * as audio only, and decline goes through CallUtils.
 */
package helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.VideoProfile
import app.telecom.util.CallUtils

/** Answers or declines the primary call from the call notification's buttons. */
class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // With no primary call, accept does nothing; any other action is ignored.
            ACCEPT_CALL -> CallRegistry.primaryCall?.answer(VideoProfile.STATE_AUDIO_ONLY)
            DECLINE_CALL -> CallUtils.endOrRejectCall()
        }
    }

    companion object {
        const val ACCEPT_CALL = "com.seldelin.phone.action.ACCEPT_CALL"
        const val DECLINE_CALL = "com.seldelin.phone.action.DECLINE_CALL"
    }
}
