// Stand-in for emoji2's EmojiTextViewHelper (emoji2 is not in the build): the text view it serves.
package emoji

import android.widget.TextView

class EmojiTextViewHelper(@JvmField val textView: TextView)
