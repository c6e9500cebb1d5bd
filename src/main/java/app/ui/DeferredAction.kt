/*
 * Runs one of three deferred UI actions chosen by kind, and separately writes an encoded image to
 * a stream. run casts first and second to the types its kind expects, so a mismatched pair throws
 * ClassCastException when run is called. write copies the image's stream through the copier owned
 * by the DataPipe in second.
 */
package app.ui

import actions.PendingAction
import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.net.Uri
import android.text.TextUtils
import com.facebook.cache.common.WriterCallback
import com.facebook.imagepipeline.image.EncodedImage
import helpers.AccountViewHelper
import com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.contacts.provider.model.Contact
import com.seldelin.shared.contacts.provider.model.ContactHelper
import dialogs.DialogUtils
import editor.spans.DataPipe
import common.SharedResString
import watcher.EditTextWatcher
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * kind decides the types of first and second. For 0 they are an EditTextWatcher and an Activity.
 * For 1 they are the contact fragment and a Contact. Any other kind uses a link string or null,
 * and an Activity. write expects an EncodedImage and DataPipe.
 */
class DeferredAction(type: Int, value1: Any?, value2: Any?) : PendingAction, WriterCallback {
    val first: Any?
    val second: Any?

    val kind: Int
    override fun run() {
        when(kind)
        {
            0->{
                val activity_: Activity =second as Activity
                val action_:EditTextWatcher=first as EditTextWatcher
                val packageName_: String =SeldelinBaseApps.HOME.packageName
                // Opens the overlay-permission screen for the home package. If that launch throws,
                // it opens the same settings screen with no package set.
                try {
                    val intent: Intent =
                        Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.setData(Uri.parse(("package:".plus(packageName_))))
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    activity_.startActivity(intent)
                } catch (e: Exception) {
                    val intent: Intent =
                        Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    activity_.startActivity(intent)
                }
            }
            // Opens the contact editor on the phone field only while the fragment is attached to
            // an activity; otherwise it does nothing.
            1->{
                val dialog=first as PhoneSelectContactPhoneCallFragment
                val context =second as Contact
                val view=dialog.activity as BaseActivity?
                if(view!=null)
                {
                    AccountViewHelper.openContactEditor(dialog.requireActivity(),
                    context.contactId, ContactHelper.Field.PHONE);
                }
            }
            else->{
                val activity=second as Activity
                val packageName=first as String?
                if (!TextUtils.isEmpty(packageName)) {
                    DialogUtils.openLink(activity, packageName, true)
                } else {
                    val launchIntent =
                        activity.packageManager.getLaunchIntentForPackage("com.whatsapp")
                    if (launchIntent != null) {
                        // These flags bring an existing task of that app to the front without
                        // animation instead of stacking another copy of its launch activity.
                        launchIntent.flags = (FLAG_ACTIVITY_CLEAR_TOP
                                or FLAG_ACTIVITY_SINGLE_TOP
                                or FLAG_ACTIVITY_NEW_TASK
                                or FLAG_ACTIVITY_NO_ANIMATION)
                        activity.startActivity(launchIntent)
                    } else {
                        DialogUtils.showMessage(
                            activity, BaseApplication.instance.getString(
                                SharedResString.shared_app_is_not_installed, "WhatsApp"
                            ), LaunchAppAction(
                                activity, 2
                            )
                        )
                    }
                }
            }
        }
    }
    @Throws(IOException::class)
    override fun write(os: OutputStream) {
        val encodedImage: EncodedImage = first as EncodedImage
        val dataPipedStream: DataPipe = second as DataPipe
        val `is`: InputStream? = encodedImage.inputStream
        checkNotNull(`is`) { "Required value was null." }
        dataPipedStream.streamCopier.copyStream(`is`, os)
    }

    init {
        second = value2
        first = value1
        kind= type
    }
}
