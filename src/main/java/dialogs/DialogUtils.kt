/*
 * Static helpers that build and show AlertDialogs whose buttons run Action callbacks, start view
 * intents, and pass call-contact lookups and message text on to other classes. Every intent goes
 * through start, so when no app can handle it the failure is logged and the screen does not crash.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.CallContact
import app.ui.Action
import com.seldelin.shared.BaseApplication
import helpers.CallerNameLookup
import ui.Clearable

/** Dialogs and lookups shared by the screens. */
object DialogUtils {
    /** Hides the soft keyboard from the focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, a new unattached View stands in, and its window token is null.
        val view = activity.currentFocus ?: View(activity)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showError(activity: FragmentActivity, message: String, detail: String) {
        // A null listener makes OK only dismiss the dialog.
        AlertDialog.Builder(activity).setTitle(message).setMessage(detail)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** A message whose OK runs [action]; Cancel just closes it. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String, action: Action?) {
        // With a null action, OK also just closes the dialog.
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> action?.launch() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** A question with the buttons [yes], which runs [onYes], and [no], which runs [onNo]. */
    @JvmStatic
    fun showConfirmation(activity: Activity, title: String, text: String, onYes: Action?, onNo: Action?, yes: String, no: String, cancelable: Boolean) {
        // When cancelable is false, the back key and taps outside cannot dismiss the dialog, so
        // one of the two buttons must be pressed.
        AlertDialog.Builder(activity).setTitle(title).setMessage(text).setCancelable(cancelable)
            .setPositiveButton(yes) { _, _ -> onYes?.launch() }
            .setNegativeButton(no) { _, _ -> onNo?.launch() }.show()
    }

    /** Three options about [subtitle]: [label1] runs [action1], and so on. */
    @JvmStatic
    fun showChoices(activity: Activity, title: String, subtitle: String, action1: Action, action2: Action, action3: Action, label1: String, label2: String, label3: String) {
        // label1 labels the positive button, label2 the negative one and label3 the neutral one.
        AlertDialog.Builder(activity).setTitle(title).setMessage(subtitle)
            .setPositiveButton(label1) { _, _ -> action1.launch() }
            .setNegativeButton(label2) { _, _ -> action2.launch() }
            .setNeutralButton(label3) { _, _ -> action3.launch() }.show()
    }

    /** Views [uri] in the app that handles it. */
    @JvmStatic
    fun openUri(activity: Activity, uri: Uri) {
        start(activity, Intent(Intent.ACTION_VIEW, uri))
    }

    /** Views the contact data row [dataId] in the app of its [mimeType]. */
    @JvmStatic
    fun openMimeItem(activity: Activity, mimeType: String, dataId: Long) {
        start(activity, Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId), mimeType))
    }

    private fun start(activity: Activity, intent: Intent) {
        // Only ActivityNotFoundException is caught; any other failure reaches the caller.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BaseApplication.logError("DialogUtils.start", e)
        }
    }

    /** Opens [link] in the app that handles it; a bare phone number opens a WhatsApp chat with it. */
    @JvmStatic
    fun openLink(activity: Activity, link: String?, newTask: Boolean) {
        val target = link ?: return
        // A link with a colon, such as a tel: or https: link, is parsed as it stands. Otherwise
        // only its digits are kept, so "+44 20 7946 0000" becomes the wa.me path 442079460000, and
        // a link with no digits gives an empty path.
        val uri = if (target.contains(':')) Uri.parse(target) else Uri.parse("https://wa.me/" + target.filter(Char::isDigit))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The flag starts the target in its own task.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        start(activity, intent)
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
