/*
 * A single static helper converts HTML into a SpannableStringBuilder, which callers may edit
 * further since it is mutable.
 */
package markup

import android.text.Html
import android.text.SpannableStringBuilder

object MarkupParser {
    /** Turns HTML markup into styled text; links become URLSpans. */
    @JvmStatic
    fun parse(markup: String): SpannableStringBuilder =
        SpannableStringBuilder(Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY))
}
