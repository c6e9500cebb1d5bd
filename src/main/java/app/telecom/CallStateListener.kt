package app.telecom

import android.telecom.Call
import callbacks.NotificationContactCallback
import helpers.CallRegistry
import com.simplemobiletools.dialer.services.CallService
import dialogs.DialogUtils

class CallStateListener(val callService: CallService) : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        super.onStateChanged(call, state)

        // Disconnecting or disconnected calls cancel notification 42. Every other state launches a
        // contact lookup on the application context that reposts the notification instead.
        if (state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
            callService.notifier.notificationManager.cancel(42)
        } else {
            val notifier = callService.notifier
            val applicationContext = notifier.context.applicationContext
            DialogUtils.loadCallContact(applicationContext, CallRegistry.primaryCall, NotificationContactCallback(notifier, false))
        }
    }
}
