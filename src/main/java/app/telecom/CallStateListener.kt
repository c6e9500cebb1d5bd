package app.telecom

import android.telecom.Call
import app.tasks.CallStateUpdate
import helpers2.CallRegistry
import com.simplemobiletools.dialer.services.CallService
import dialogs.DialogUtils

class CallStateListener(val callService: CallService) : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        super.onStateChanged(call, state)

        // Disconnecting or disconnected calls cancel notification 42. Every other state launches a
        // CallStateUpdate on the application context instead.
        if (state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
            callService.defaultState.notifier.cancel(42)
        } else {
            val defaultState = callService.defaultState
            val applicationContext = defaultState.context.applicationContext
            DialogUtils.launch(applicationContext, CallRegistry.DEFAULT, CallStateUpdate(defaultState, false))
        }
    }
}
