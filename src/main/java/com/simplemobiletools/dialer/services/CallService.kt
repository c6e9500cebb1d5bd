/*
 * Keeps the shared CallRegistry in step with telecom and shows each call either as a notification
 * or on the call screen. onCallAdded makes each new call the primary call, adds it to the call
 * list, refreshes every listening activity and registers two callbacks. It then decides between
 * notification only and launching the call screen, based on whether the screen is on and locked,
 * the call direction and the always_show_fullscreen preference. onCallRemoved unregisters the
 * state listener and recomputes the call state. It then either clears the service reference and
 * cancels notification 42, or refreshes the notification for the remaining primary call.
 */
package com.simplemobiletools.dialer.services

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import app.state.CallStatus
import app.telecom.CallStateListener
import app.telecom.util.CallUtils
import app.ui.CallAnswerAction
import callbacks.NotificationContactCallback
import com.seldelin.shared.AppPreferences
import com.simplemobiletools.dialer.models.AudioRoute
import dialogs.DialogUtils
import extensions.DialerExtensions
import helpers.CallCallbackImpl
import helpers.CallNotifier
import helpers.CallRegistry

class CallService : InCallService() {
    companion object {
        const val defaultState = Call.STATE_NEW
    }

    /**
     * Created on first access, and one instance serves every call handled by this service.
     */
    val notifier: CallNotifier by lazy { CallNotifier(this) }
    val callCallback = CallStateListener(this)

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        CallRegistry.primaryCall = call
        CallRegistry.calls.add(call)
        for (listener in CallRegistry.listeners) {
            val activity = listener.activity
            // Each activity's pending runnable is cancelled before the contact for the new call is
            // loaded into it.
            activity.uiHandler.removeCallbacks(activity.pendingRunnable)
            DialogUtils.loadCallContact(activity.applicationContext, call, CallAnswerAction(0, call, activity))
            activity.refreshCallUi()
        }
        call.registerCallback(CallCallbackImpl())
        CallRegistry.service = this
        // callCallback is the instance that onCallRemoved unregisters; the CallCallbackImpl
        // registered above has no stored reference.
        call.registerCallback(callCallback)
        val isScreenOpen = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val isScreenLocked = isScreenOpen.isDeviceLocked
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = powerManager.isInteractive

        // The notification-only branch applies only while the screen is interactive; with the
        // screen off, control always goes on to launch the call screen.
        if (isScreenOn) {
            val isOutgoing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Outgoing calls always go on to launch the call screen.
                call.details.callDirection == Call.Details.DIRECTION_OUTGOING
            } else {
                // Without a call direction, infer it from the call state
                DialerExtensions.outgoingStates.contains(DialerExtensions.getStateCompat(call))
            }
            // An incoming call on an unlocked screen with always_show_fullscreen off (default
            // true) gets only the notification callback with false, and no activity starts.
            if (!isOutgoing && !isScreenLocked && !DialerExtensions.getConfig(this).prefs.getBoolean("always_show_fullscreen", true)) {
                DialogUtils.loadCallContact(notifier.context.applicationContext, CallRegistry.primaryCall, NotificationContactCallback(notifier, false))
                return
            }
        }
        try {
            DialogUtils.loadCallContact(notifier.context.applicationContext, CallRegistry.primaryCall, NotificationContactCallback(notifier, true))
            startActivity(AppPreferences.callScreenIntent(this))
        } catch (e: Exception) {
            DialogUtils.loadCallContact(notifier.context.applicationContext, CallRegistry.primaryCall, NotificationContactCallback(notifier, false))
        }
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        super.onCallAudioStateChanged(state)
        state?.let { r ->
            val route = AudioRoute.values().firstOrNull { it.route == r.route } ?: return
            CallRegistry.listeners.forEach { it.activity.updateAudioRoute(route) }
        }
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        call.unregisterCallback(callCallback)
        // Checked before removal, because only a removed primary call reopens the call screen
        // below.
        val wasPrimary = call == CallRegistry.primaryCall
        CallRegistry.calls.remove(call)
        CallUtils.updateCallState()
        // When the recomputed state equals CallStatus, the service reference is cleared and the
        // notification with id 42 is cancelled.
        if (CallUtils.getCallState() == CallStatus) {
            CallRegistry.service = null
            notifier.notificationManager.cancel(42)
        } else {
            DialogUtils.loadCallContact(notifier.context.applicationContext, CallRegistry.primaryCall, NotificationContactCallback(notifier, false))
            if (wasPrimary) {
                startActivity(AppPreferences.callScreenIntent(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same id 42 is cancelled here, so the notification does not outlive the service.
        notifier.notificationManager.cancel(42)
    }
}
