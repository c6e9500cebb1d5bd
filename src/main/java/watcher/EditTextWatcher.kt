package watcher

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton

/**
 * One class for two holders: kind 29, the text field that CallbackAdapter's kind 29 and DeferredAction's kind 0
 * hold; kind 25, the binding of phone_select_contact_fragment_buttons: its row, the missed-calls button and the
 * voicemail button.
 */
class EditTextWatcher(@JvmField val editText: EditText?) {
    @JvmField var kind = 29
    @JvmField var root: View? = null
    @JvmField var primaryView: View? = null
    @JvmField var secondaryView: View? = null

    constructor(root: LinearLayout, primaryView: AppCompatButton, secondaryView: RelativeLayout, kind: Int) : this(null) {
        this.kind = kind
        this.root = root
        this.primaryView = primaryView
        this.secondaryView = secondaryView
    }
}
