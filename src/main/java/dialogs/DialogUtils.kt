package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.telecom.Call
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.CallContact
import helpers2.CallerNameLookup
import ui.Clearable

/** Dialogs and lookups shared by the screens. */
object DialogUtils {
    @JvmStatic
    fun showError(activity: FragmentActivity, message: String, detail: String) {
        AlertDialog.Builder(activity).setTitle(message).setMessage(detail)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** Looks up the contact of [call]'s number off the main thread and hands it to [callback] on it. */
    @JvmStatic
    fun loadCallContact(context: Context, call: Call?, callback: (CallContact) -> Unit) {
        CallerNameLookup(context, call, callback).invoke()
    }

    /** Shows [message] as the plain text of a dialog's message view. */
    @JvmStatic
    fun setMessageText(view: TextView, message: String?) {
        view.text = message
    }

    /** A dialog asking [description], whose [confirmation] button runs [onConfirm]; Cancel runs [onCancel]. */
    @JvmStatic
    fun createConfirmDialog(activity: FragmentActivity, description: String, confirmation: String, onConfirm: Clearable,
                            onCancel: DialogInterface.OnClickListener?, cancelable: Boolean): AlertDialog =
        AlertDialog.Builder(activity).setMessage(description).setCancelable(cancelable)
            .setPositiveButton(confirmation) { _, _ -> onConfirm.clearCallLog() }
            .setNegativeButton(android.R.string.cancel, onCancel).create()
}
