// Stand-in for appcompat's package-private CascadingMenuPopup: its handler [k], its showing menus
// [m] and the flag that closes menus at once.
package l

import android.os.Handler
import android.os.Looper

class e {
    @JvmField
    val k = Handler(Looper.getMainLooper())

    @JvmField
    val m = ArrayList<d_2>()

    @JvmField
    var closeImmediately = false
}
