/*
 * Builds a two-button dialog view from a shared layout and fills it from a view model kept in the
 * hosting activity's store under a fixed key. The title is hidden when unset, and the message is
 * shown plain or with its links routed to a listener. Each button saves its own setting through
 * PrefSaveClickListener. onCreateView throws unless all five child views exist, and both view
 * hooks are final, so subclasses cannot change how the view is built.
 */
package app.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import helpers.AccountViewHelper
import com.seldelin.shared.widget.DialogLayout
import dialogs.DialogUtils
import state.DiffOwner
import markup.MarkupParser
import res.SharedResId
import res.SharedResLayout
import spans.ClickableUrlSpan
import java.lang.ref.WeakReference

abstract class TwoButtonDialogFragment : DialogFragment() {
    /**
     * Runs after onCreateView has filled the whole view; this hook only marks the fragment to show
     * as a dialog.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showsDialog = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, so the returned view is added by the caller.
        val rootView = inflater.inflate(SharedResLayout.shared_dialog_two_buttons, container, false)
        val layout = rootView as DialogLayout
        // Each required child is looked up in turn; the first missing one is reported
        var missingViewId = SharedResId.shared_dialog_two_buttons_message
        val messageView: TextView? = AccountViewHelper.findChildViewById(missingViewId, rootView) as AppCompatTextView?
        if (messageView != null) {
            missingViewId = SharedResId.shared_dialog_two_buttons_no_button
            val noButton = AccountViewHelper.findChildViewById(missingViewId, rootView) as AppCompatButton?
            if (noButton != null) {
                missingViewId = SharedResId.shared_dialog_two_buttons_panel
                if ((AccountViewHelper.findChildViewById(missingViewId, rootView) as LinearLayout?) != null) {
                    missingViewId = SharedResId.shared_dialog_two_buttons_title
                    val titleView = AccountViewHelper.findChildViewById(missingViewId, rootView) as AppCompatTextView?
                    if (titleView != null) {
                        missingViewId = SharedResId.shared_dialog_two_buttons_yes_button
                        val yesButton = AccountViewHelper.findChildViewById(missingViewId, rootView) as AppCompatButton?
                        if (yesButton != null) {
                            // The view model comes from the activity's store, so every fragment in
                            // the same activity asking with this key gets the same instance, and
                            // it outlives this fragment.
                            val activity: ComponentActivity = requireActivity()
                            val store: ViewModelStore = activity.viewModelStore
                            val factory = activity.defaultViewModelProviderFactory
                            val provider = ViewModelProvider(store, factory)
                            val dialogInterface = provider.get(
                                "AskUserAgreementToSendCrashReport",
                                SettingsViewModel::class.java
                            )

                            // A null title hides the title view rather than leaving an empty gap.
                            if (dialogInterface.name == null) {
                                titleView.visibility = View.GONE
                            } else {
                                titleView.visibility = View.VISIBLE
                                titleView.text = dialogInterface.name
                            }

                            // Lets long messages scroll inside the view; this is replaced by
                            // LinkMovementMethod when links are made clickable.
                            messageView.movementMethod = ScrollingMovementMethod()

                            // Without a store, the message text goes straight through DialogUtils.
                            if (dialogInterface.store == null) {
                                DialogUtils.setMessageText(
                                    messageView, dialogInterface.value
                                )
                            } else {
                                WeakReference(dialog)
                                val messageString = dialogInterface.value
                                val listener: DiffOwner? = dialogInterface.store
                                // An empty or null message is set as it is; a message with no
                                // listener goes through DialogUtils.
                                if (TextUtils.isEmpty(messageString)) {
                                    messageView.text = messageString
                                } else if (listener == null) {
                                    DialogUtils.setMessageText(
                                        messageView, messageString!!
                                    )
                                } else {
                                    // The trimmed message is parsed as markup. Each URLSpan is
                                    // swapped for a ClickableUrlSpan with the same range and
                                    // flags, which sends clicks to the listener.
                                    val spannable: SpannableStringBuilder = MarkupParser.parse(messageString!!.trim { it <= ' ' })
                                    val spans: Array<URLSpan> =
                                        spannable.getSpans(0, spannable.length, URLSpan::class.java)
                                    for (span in spans) {
                                        val start = spannable.getSpanStart(span)
                                        val end = spannable.getSpanEnd(span)
                                        val flags = spannable.getSpanFlags(span)
                                        spannable.setSpan(ClickableUrlSpan(listener, span), start, end, flags)
                                        spannable.removeSpan(span)
                                    }
                                    messageView.text = spannable
                                    // LinkMovementMethod is needed so that the replaced spans
                                    // receive taps, and it still scrolls long text.
                                    messageView.movementMethod =
                                        LinkMovementMethod.getInstance()
                                }
                            }

                            // The yes button keeps its layout text unless key is set; clicking it
                            // saves pendingSetting.
                            if (dialogInterface.key != null)
                                yesButton.text = dialogInterface.key
                            yesButton.setOnClickListener(
                                PrefSaveClickListener(
                                    this,
                                    dialogInterface.pendingSetting
                                )
                            )

                            // Likewise, the no button keeps its layout text unless label is set,
                            // and clicking it saves setting.
                            if (dialogInterface.label != null)
                                noButton.text = dialogInterface.label
                            noButton.setOnClickListener(
                                PrefSaveClickListener(this, dialogInterface.setting)
                            )

                            return layout
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingViewId still holds that lookup's id, so a
        // missing panel reports the panel's resource name.
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
