// Stand-in for core's ContentInfoCompat.BuilderCompat (newer than core 1.5.0).
package content.compat

import android.net.Uri
import android.os.Bundle

interface ContentInfoBuilderCompat {
    fun build(): ContentInfoCompatWrapper

    fun b(uri: Uri)

    fun p(flags: Int)

    fun setExtras(bundle: Bundle)
}
