/*
 * Both helpers are static for Java callers. From API 31 (S) the state comes from Call.Details,
 * while older releases read Call.getState. A null details makes isConference false.
 */
package app.callext

import android.os.Build
import android.telecom.Call

/** Call state reads that work on every API level. */
object CallExtensions {
    @JvmStatic
    fun getStateCompat(call: Call): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) call.details.state else call.state

    @JvmStatic
    fun isConference(call: Call): Boolean = call.details?.hasProperty(Call.Details.PROPERTY_CONFERENCE) == true
}
