/*
 * Gives Java static access to reading a call's state and a context's number lookup; each read is
 * delegated to the Kotlin function or property it names.
 */
package extensions

import android.content.Context
import android.telecom.Call

/** Call and settings reads of the in-call service. */
object DialerExtensions {
    /** The states of a call this phone places, before the other side answers. */
    @JvmField
    val outgoingStates = listOf(Call.STATE_SELECT_PHONE_ACCOUNT, Call.STATE_CONNECTING, Call.STATE_DIALING)

    @JvmStatic
    fun getStateCompat(call: Call): Int = getCallState(call)

    @JvmStatic
    fun getConfig(context: Context) = context.numberLookup
}
