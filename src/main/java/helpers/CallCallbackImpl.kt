/*
 * Every state change of a call, whatever the new state, triggers one full
 * CallUtils.updateCallState pass.
 */
package helpers

import android.telecom.Call
import app.telecom.util.CallUtils

/** Keeps the registry's primary call and the call screens in step with each call's state. */
class CallCallbackImpl : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        CallUtils.updateCallState()
    }
}
