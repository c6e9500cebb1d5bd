package helpers

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import app.tasks.DispatchRunnable
import app.tasks.PhoneNumberResolver
import app.model.CallContact
import tasks.DispatchTask

class CallerNameLookup(
    val context: Context,
    val call: Call?,
    val callback: (CallContact) -> Unit)
    : () -> Unit {
    override operator fun invoke() {
        var uriString: String? = null
        val callerName = CallContact("")
        // A NullPointerException while reading the handle is treated like a missing handle.
        try {
            uriString = call?.details?.handle?.toString()
        } catch (ignored: NullPointerException) {
        }
        // Without a handle, or with one that does not start with tel: after decoding, the callback
        // gets a contact with an empty name.
        when (uriString) {
            null -> callback(callerName)
            else -> {
                val decoded = Uri.decode(uriString)
                if (decoded.startsWith("tel:")) {
                    val phoneNumber = decoded.substringAfter("tel:")
                    val resolver = PhoneNumberResolver(context)
                    val nameCallback = ContactNameCallback(callerName, phoneNumber, context, callback)
                    val task = DispatchTask(4, resolver, nameCallback)
                    // The lookup must not run on the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // Off the main thread the lookup runs on the caller's thread directly.
                        Thread(DispatchRunnable(0, task)).start()
                    } else {
                        task.invoke()
                    }
                } else {
                    callback(callerName)
                }
            }
        }
    }
}
