package content.compat

import android.content.ClipData
import android.view.ContentInfo

/** Stand-in for androidx.core's ContentInfoCompat.Compat (newer than core 1.5.0): a content payload. */
interface ContentInfoCompatImpl {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}
