/*
 * Builds and shows the SIM chooser as soon as it is constructed: the init block fills the radio
 * group with one row per account, wires each row and the remember holder to listeners that are
 * handed this object, then shows the dialog and keeps it in dialog.
 */
package model

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.phone.ui.MultiActionClickListener
import extensions.getCallCapableAccounts

/**
 * The SIM chooser dialog: one radio row per call-capable account, labelled with its number, and
 * the "remember" checkbox. Cancelling hands [callback] null. Picking a row (app.phone.ui.MultiActionClickListener
 * kind 0) hands [callback] the account's handle; the remember row (app.ui.MultiActionClickListener kind 5)
 * toggles the checkbox.
 */
class SimDialogState(
    @JvmField val activity: Activity,
    @JvmField val number: String,
    @JvmField val callback: (Any?) -> Any?
) {
    /**
     * Inflated with no parent because the dialog hosts it, so its root's layout params are
     * dropped.
     */
    @JvmField
    val view: View = activity.layoutInflater.inflate(Layouts.dialog_select_sim, null)

    @JvmField
    var dialog: AlertDialog? = null

    init {
        val group = view.findViewById<RadioGroup>(Ids.select_sim_radio_group)!!
        for (account in activity.getCallCapableAccounts()) {
            // Inflated against the group for its layout params but not attached, so inflate
            // returns the button itself, which the cast needs; addView attaches it afterwards.
            val row = activity.layoutInflater.inflate(Layouts.radio_button, group, false) as RadioButton
            row.text = account.label
            row.setOnClickListener(MultiActionClickListener(0, this, account))
            group.addView(row)
        }
        view.findViewById<View>(Ids.select_sim_remember_holder)!!.setOnClickListener(app.ui.MultiActionClickListener(5, this))
        dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setOnCancelListener { callback(null) }
            .show()
    }
}
