// Stand-in for appcompat's package-private CascadingMenuPopup: its handler [k], its showing menus
// [m] and the flag that closes menus at once.
package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper

class CascadingMenu {
    @JvmField
    val k = Handler(Looper.getMainLooper())

    @JvmField
    val m = ArrayList<CascadingMenuInfo>()

    @JvmField
    var closeImmediately = false
}
