/*
 * Holds a single value under the object lock, with null stored as NULL. The version counter is odd
 * while a setter is in its finishing loop.
 */
package flow

import flowbase.NullSentinelBase
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class MutableStateFlowImpl(initialState: Any?) : NullSentinelBase(), MutableStateValue {
    companion object {
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(MutableStateFlowImpl::class.java, Any::class.java, "_state\$volatile")
    }

    // Accessed only through stateUpdater.
    @Volatile
    private var `_state$volatile`: Any? = initialState

    var version = 0

    fun setValue(newState: Any?) {
        val newState = newState ?: NULL
        var curSequence: Int
        synchronized(this) {
            // Equal values return without touching version.
            if (stateUpdater.get(this) == newState) return
            stateUpdater.set(this, newState)
            curSequence = version
            // Another setter is already in the loop: adding 2 keeps version odd and marks the
            // change. Example: 5 becomes 7, the looping setter sees 7 ≠ 5, adopts it, and on the
            // next pass sets 8.
            if ((curSequence and 1) != 0) {
                version = curSequence + 2
                return
            }
            curSequence++
            version = curSequence
        }
        while (true) {
            synchronized(this) {
                val curSequence2 = version
                if (curSequence2 == curSequence) {
                    version = curSequence + 1
                    return
                }
                curSequence = curSequence2
            }
        }
    }
}
