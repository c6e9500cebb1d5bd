/*
 * Keeps the call screen in step with CallRegistry. onCreate wires the buttons, registers
 * registryEntry and draws once, and refreshCallUi redraws from the registry's current primary call
 * every time it runs. callContact is read on each refresh and is null until it is set. With no
 * call left, refreshCallUi schedules finish on uiHandler, and onDestroy unregisters the screen and
 * cancels that finish so nothing runs once the screen is gone.
 */
package com.simplemobiletools.dialer.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.callext.CallExtensions
import app.dialer.resources.Drawables
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.model.CallContact
import app.telecom.util.CallUtils
import app.ui.ActivityRef
import app.ui.CallAnswerAction
import app.ui.DescriptionCopyListener
import com.simplemobiletools.commons.activities.SimpleActivity
import com.simplemobiletools.dialer.models.AudioRoute
import dialogs.DialogUtils
import helpers.CallNotifier
import helpers.CallRegistry
import helpers.ContactAvatarLoader

/**
 * The in-call screen: the primary call's caller and state, with answer and decline buttons while it
 * rings and an end button after. It is one of CallRegistry's listeners while it exists.
 */
open class CallActivity : SimpleActivity() {
    companion object {
        /** Read by the screen's view helpers; it holds no state. */
        const val Z = 0
    }

    /**
     * The handler runs on the main looper, so the delayed finish happens on the UI thread.
     */
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    /** Closes the screen a moment after the last call went; a new call drops it. */
    @JvmField
    var pendingRunnable: Runnable = Runnable { finish() }

    @JvmField
    var callContact: CallContact? = null

    /**
     * One instance is kept for the activity's whole life, so the remove in onDestroy drops exactly
     * what onCreate added.
     */
    private val registryEntry = ActivityRef(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_call)
        // Answers the primary call as it stands at click time, audio only; with no call, the click
        // does nothing.
        view<View>(Ids.call_accept).setOnClickListener { CallRegistry.primaryCall?.answer(VideoProfile.STATE_AUDIO_ONLY) }
        view<View>(Ids.call_decline).setOnClickListener { CallUtils.endOrRejectCall() }
        view<View>(Ids.call_end).setOnClickListener { CallUtils.endOrRejectCall() }
        view<View>(Ids.call_toggle_speaker).setOnClickListener { toggleSpeaker() }
        for (id in intArrayOf(Ids.call_accept, Ids.call_decline, Ids.call_end)) {
            val button = view<AppCompatImageView>(id)
            button.setOnLongClickListener(DescriptionCopyListener(button, this))
        }
        CallRegistry.listeners.add(registryEntry)
        CallRegistry.primaryCall?.let { DialogUtils.loadCallContact(applicationContext, it, CallAnswerAction(0, it, this)) }
        refreshCallUi()
    }

    override fun onDestroy() {
        CallRegistry.listeners.remove(registryEntry)
        uiHandler.removeCallbacks(pendingRunnable)
        super.onDestroy()
    }

    /** Shows the primary call's contact and state; with no call left it shows the end and closes. */
    open fun refreshCallUi() {
        val call = CallRegistry.primaryCall
        // No call counts as disconnected, so the status label shows that state once the last call
        // is gone.
        val state = if (call == null) Call.STATE_DISCONNECTED else CallExtensions.getStateCompat(call)
        view<TextView>(Ids.call_status_label).text = CallNotifier.getCallStatus(this, state)
        view<View>(Ids.incoming_call_holder).visibility = if (state == Call.STATE_RINGING) View.VISIBLE else View.GONE
        // Ringing shows only the incoming controls, a live call shows only the ongoing ones, and
        // no call hides both.
        view<View>(Ids.ongoing_call_holder).visibility = if (state == Call.STATE_RINGING || call == null) View.GONE else View.VISIBLE
        if (call == null) {
            // Removing first keeps repeated refreshes from stacking, so the finish comes 1000 ms
            // after the latest refresh with no call.
            uiHandler.removeCallbacks(pendingRunnable)
            uiHandler.postDelayed(pendingRunnable, 1000)
            return
        }
        val contact = callContact
        view<TextView>(Ids.caller_name_label).text = CallNotifier.getCallerName(this, contact, call)
        // ifEmpty { null } drops empty parts so no stray space appears; label "Mobile" and number
        // "555" give "Mobile 555". Without a contact number, the part of the call's handle after
        // its scheme is used.
        view<TextView>(Ids.caller_number).text = listOfNotNull(contact?.numberLabel?.ifEmpty { null },
            contact?.number?.ifEmpty { null } ?: call.details?.handle?.schemeSpecificPart).joinToString(" ")
        val avatar = view<ImageView>(Ids.caller_avatar)
        // With no bitmap from the loader, the placeholder person icon is shown.
        ContactAvatarLoader(this).loadAvatar(contact)?.let { avatar.setImageBitmap(it) } ?: avatar.setImageResource(Drawables.ic_person_vector)
    }

    /**
     * Throws when the layout lacks the id, instead of returning null.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    /** Asks for the speaker, or, when the audio is on it, for the first other supported route. */
    private fun toggleSpeaker() {
        val service = CallRegistry.service ?: return
        // When the audio is off the speaker, it asks for the speaker. When it is on, it takes the
        // first supported route that is not the speaker; with none, it returns and the route stays
        // as it is.
        val route = if (service.callAudioState?.route != CallAudioState.ROUTE_SPEAKER) AudioRoute.SPEAKER
            else CallUtils.getSupportedAudioRoutes().firstOrNull { it != AudioRoute.SPEAKER } ?: return
        service.setAudioRoute(route.route)
    }

    /** Shows whether the call's audio goes to the speaker. */
    fun updateAudioRoute(route: AudioRoute) {
        // Full opacity marks the speaker as on, and 0.4 dims the button for every other route.
        view<View>(Ids.call_toggle_speaker).alpha = if (route == AudioRoute.SPEAKER) 1f else 0.4f
    }
}
