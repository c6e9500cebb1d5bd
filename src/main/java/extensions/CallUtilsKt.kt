/*
 * Helpers for call handling that turn dialpad characters into key events, list call-capable SIM
 * accounts with readable labels, tint drawables, and read a call's state, capability bits and
 * conference property; they keep no shared state.
 */
package extensions

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.telecom.Call
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import graphics.DrawableTint
import helpers.NumberLookup
import app.model.SIMAccount
import app.telecom.util.CallUtils

val presetIndices = arrayOf(9, 1, 8)

fun AppCompatEditText.dispatchDtmfKey(c: Char) {
    // Dispatches a single key-down event (action 0) with zero times and repeat count; any
    // character not matched, including '#', becomes the pound key.
    dispatchKeyEvent(KeyEvent(0L, 0L, 0, when (c) {
        '0' -> KeyEvent.KEYCODE_0
        '1' -> KeyEvent.KEYCODE_1
        '2' -> KeyEvent.KEYCODE_2
        '3' -> KeyEvent.KEYCODE_3
        '4' -> KeyEvent.KEYCODE_4
        '5' -> KeyEvent.KEYCODE_5
        '6' -> KeyEvent.KEYCODE_6
        '7' -> KeyEvent.KEYCODE_7
        '8' -> KeyEvent.KEYCODE_8
        '9' -> KeyEvent.KEYCODE_9
        '*' -> KeyEvent.KEYCODE_STAR
        '+' -> KeyEvent.KEYCODE_PLUS
        else -> KeyEvent.KEYCODE_POUND
    }, 0))
}

val Context.audioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * Accounts get 1-based ids in the telecom list order; any exception ends the loop and returns the
 * accounts added so far.
 */
fun Context.getCallCapableAccounts() =
    ArrayList<SIMAccount>().apply {
        try {
            for ((i, handle) in with(CallUtils) { this@getCallCapableAccounts.getTelecomManager() }.callCapablePhoneAccounts.withIndex()) {
                val phoneAccount = with(CallUtils) { this@getCallCapableAccounts.getTelecomManager() }.getPhoneAccount(handle)
                var label = phoneAccount.label.toString()
                var address = phoneAccount.address.toString()
                // Example: label "SIM 1" with address "tel:555%20123" gives address "555 123" and
                // label "SIM 1 (555 123)".
                if (address.startsWith("tel:") && address.substringAfter("tel:").isNotEmpty()) {
                    address = Uri.decode(address.substringAfter("tel:"))
                    label = "$label ($address)"
                }
                add(SIMAccount(i + 1, phoneAccount.accountHandle, label, address.substringAfter("tel:")))
            }
        } catch (ignored: Exception) {
        }
    }

fun Resources.getTintedDrawable(drawableResId: Int, colorResId: Int)
        = getDrawable(drawableResId)!!.apply {
    DrawableTint.tint(mutate(), getColor(colorResId, null))
    mutate().alpha = 255
}

val Context.numberLookup get() = NumberLookup(applicationContext)

/**
 * A null call counts as disconnected; from API 31 the state is read from the call details.
 */
fun getCallState(call: Call?) =
    if (call == null) Call.STATE_DISCONNECTED
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) call.details.state
    else call.state

/**
 * True when any bit of capability is set, so a mask of several flags needs only one; a zero mask
 * gives false.
 */
fun Call.hasCallCapability(capability: Int) = (details.callCapabilities and capability) != 0

fun isConference(call: Call?) = call?.details?.hasProperty(Call.Details.PROPERTY_CONFERENCE) == true
