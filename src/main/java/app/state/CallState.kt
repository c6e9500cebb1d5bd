/*
 * The class is sealed, so a when over the three subclasses needs no else branch.
 */
package app.state

import android.telecom.Call

/** What the in-call screen shows: no call, one call, or a primary call with a second one. */
sealed class CallState

object CallStatus : CallState()

class SingleCall(val call: Call) : CallState()

class TwoCalls(val primary: Call, val secondary: Call) : CallState()
