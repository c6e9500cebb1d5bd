/*
 * Which fields are set depends on how it was built: the primary constructor keeps only editText
 * and leaves kind at 29, the secondary one stores the three views and a caller-given kind, and
 * of() leaves the views null and sets only manager.
 */
package watcher

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager

/**
 * One class for three holders: kind 29, the text field that CallbackAdapter's kind 29 and DeferredAction's kind 0
 * hold; kind 25, the binding of phone_select_contact_fragment_buttons: its row, the missed-calls button and the
 * voicemail button; and the loader handle of a page ([of]): its LoaderManager and the page's loader.
 */
class EditTextWatcher(@JvmField val editText: EditText?) {
    @JvmField var kind = 29
    @JvmField var root: View? = null
    @JvmField var primaryView: View? = null
    @JvmField var secondaryView: View? = null
    @JvmField var manager: LoaderManager? = null

    constructor(root: LinearLayout, primaryView: AppCompatButton, secondaryView: RelativeLayout, kind: Int) : this(null) {
        this.kind = kind
        this.root = root
        this.primaryView = primaryView
        this.secondaryView = secondaryView
    }

    /** Stops the page's loader and releases its data. */
    fun release() {
        // Does nothing for holders built without of(); LOADER_ID must match the id the page
        // started its loader with.
        manager?.destroyLoader(LOADER_ID)
    }

    companion object {
        const val LOADER_ID = 0

        @JvmStatic
        fun of(fragment: Fragment) = EditTextWatcher(null).apply { manager = LoaderManager.getInstance(fragment) }
    }
}
