/*
 * Checks kind and fragment.isAdded when it runs, so a value posted for a page that has since been
 * removed is dropped.
 */
package updates

import com.seldelin.phone.fragments.PhoneInitialFragment

/** Hands [value] to [fragment] on the thread that runs it; kind 2 is the missed-call count. */
class ValueDispatchRunnable(private val fragment: PhoneInitialFragment, private val value: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2 && fragment.isAdded) fragment.updateMissedCallButton(value)
    }
}
