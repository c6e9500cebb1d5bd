/*
 * Any kind but 4 matches nothing, and the state is read through getStateCompat.
 */
package app.ui

import android.telecom.Call
import app.callext.CallExtensions

/** Kind 4 matches calls that have ended. */
class CallPredicate(private val kind: Int) : (Call) -> Boolean {
    override fun invoke(call: Call): Boolean = kind == 4 && CallExtensions.getStateCompat(call) == Call.STATE_DISCONNECTED
}
