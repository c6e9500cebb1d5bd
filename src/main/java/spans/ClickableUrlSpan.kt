/*
 * Bridges a ClickableSpan tap to a DiffOwner, passing the tapped view and the wrapped URLSpan's
 * URL unchanged.
 */
package spans

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import state.DiffOwner

/** A link whose taps go to [listener] with the link's URL. */
class ClickableUrlSpan(private val listener: DiffOwner, private val span: URLSpan) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onLinkClicked(widget, span.url)
    }
}
