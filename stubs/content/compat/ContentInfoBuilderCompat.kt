// Stand-in for core's ContentInfoCompat.BuilderCompat (newer than core 1.5.0).
package content.compat

import android.net.Uri
import android.os.Bundle

interface ContentInfoBuilderCompat {
    fun build(): ContentInfoCompatWrapper

    fun setLinkUri(uri: Uri)

    fun setFlags(flags: Int)

    fun setExtras(bundle: Bundle)
}
