// Stand-in for emoji2's EmojiTextViewHelper (emoji2 is not in the build): the text view it serves.
package d1

import android.widget.TextView

class g(@JvmField val textView: TextView)
