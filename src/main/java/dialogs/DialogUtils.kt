package dialogs

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import android.telecom.Call
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.CallContact
import common.BackgroundExecutor
import java.util.function.Consumer

/** Dialogs and lookups shared by the screens. */
object DialogUtils {
    @JvmStatic
    fun showError(activity: FragmentActivity, message: String, detail: String) {
        AlertDialog.Builder(activity).setTitle(message).setMessage(detail)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** Looks up the contact of [call]'s number off the main thread and hands it to [callback] on it. */
    @JvmStatic
    fun loadCallContact(context: Context, call: Call, callback: Consumer<CallContact>) {
        val number = call.details?.handle?.schemeSpecificPart.orEmpty()
        BackgroundExecutor.execute("loadCallContact", {
            val contact = CallContact(number, number = number)
            try {
                val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
                context.contentResolver.query(uri, arrayOf(PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_URI), null, null, null)?.use {
                    if (it.moveToFirst()) {
                        contact.name = it.getString(0) ?: number
                        contact.photoUri = it.getString(1).orEmpty()
                    }
                }
            } catch (e: Exception) {
            }
            BackgroundExecutor.post { callback.accept(contact) }
        }, false)
    }

    /** Shows [message] as the plain text of a dialog's message view. */
    @JvmStatic
    fun setMessageText(view: TextView, message: String?) {
        view.text = message
    }
}
