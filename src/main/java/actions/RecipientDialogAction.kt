/*
 * Serves as the result callback of a permission request: a denial ends it silently, and a grant
 * places the call through TelecomManager.
 */
package actions

import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import app.telecom.util.CallUtils
import com.simplemobiletools.dialer.activities.DialpadActivity

/** After the call permission request: with it granted, calls [recipient] through [handle] (the default account when null). */
class RecipientDialogAction(
    val recipient: String,
    val handle: PhoneAccountHandle?,
    val activity: DialpadActivity
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) return
        val extras = Bundle()
        if (handle != null) extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle)
        // Uri.fromParts encodes the number, so '#' and '*' stay part of it instead of starting a
        // URI fragment.
        with(CallUtils) { activity.getTelecomManager() }.placeCall(Uri.fromParts("tel", recipient, null), extras)
    }
}
