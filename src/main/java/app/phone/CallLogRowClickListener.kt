/*
 * Stores the tapped row's entry on the fragment before the confirm dialog opens. The callback is
 * built with that same fragment, so it can find the entry there.
 */
package app.phone

import android.view.View
import android.widget.AdapterView
import app.dialer.resources.ResString
import app.phone.CallLogCallback
import app.phone.ViewHolder
import com.seldelin.phone.fragments.PhoneCallLogFragment
import com.seldelin.shared.BaseApplication
import dialogs.DialogUtils
import util.ActivityUtils

/** Kind 3: a tap on a call-log row offers to delete that call; confirming deletes [PhoneCallLogFragment.filterHelper]. */
class CallLogRowClickListener(private val kind: Int, private val target: Any?) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val fragment = target as PhoneCallLogFragment
        // Requires the row's tag to be a ViewHolder; anything else throws ClassCastException.
        fragment.filterHelper = (view.tag as ViewHolder).entry
        val activity = fragment.requireActivity()
        // No dialog is shown over an activity that is already finishing, but the entry stays
        // stored either way.
        if (!ActivityUtils.isFinishing(activity)) {
            DialogUtils.createConfirmDialog(activity,
                BaseApplication.instance.getString(ResString.phone_call_log_fragment_delete_entry_description),
                BaseApplication.instance.getString(ResString.phone_call_log_fragment_delete_entry_confirmation),
                CallLogCallback(fragment, 4), null, true).show()
        }
    }
}
