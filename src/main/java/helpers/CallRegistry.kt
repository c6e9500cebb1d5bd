/*
 * One process-wide object holds the active calls, the main call, the call screens and the bound
 * in-call service in plain unsynchronized fields that every caller shares.
 */
package helpers

import android.telecom.Call
import android.telecom.InCallService
import app.ui.ActivityRef

/** The calls telecom has handed to the app, and the call screens that show them. */
object CallRegistry {
    @JvmField
    val calls: MutableList<Call> = ArrayList()

    @JvmField
    var primaryCall: Call? = null

    @JvmField
    val listeners: MutableList<ActivityRef> = ArrayList()

    @JvmField
    var service: InCallService? = null
}
