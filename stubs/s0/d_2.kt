// Stand-in for core's ContentInfoCompat.BuilderCompat (newer than core 1.5.0).
package s0

import android.net.Uri
import android.os.Bundle

interface d_2 {
    fun build(): h_2

    fun b(uri: Uri)

    fun p(flags: Int)

    fun setExtras(bundle: Bundle)
}
