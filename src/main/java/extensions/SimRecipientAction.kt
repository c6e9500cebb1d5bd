package extensions

import actions.RecipientDialogAction
import com.simplemobiletools.dialer.activities.DialpadActivity
import app.tasks.OrderComparator

// Picks the first or the second call-capable SIM account and hands the recipient on to the permission request.
class SimRecipientAction(
    val preferFirstSim: Boolean,
    val activity: DialpadActivity,
    val recipient: String
) : (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
        // Index 0 when preferFirstSim, otherwise 1; with too few accounts the handle is null and
        // the recipient is still passed on.
        val handle = activity.getCallCapableAccounts()
            .sortedWith(OrderComparator(6))
            .getOrNull(if (!preferFirstSim) 1 else 0)
            ?.handle
        activity.handlePermission(9, RecipientDialogAction(recipient, handle, activity))
    }
}
