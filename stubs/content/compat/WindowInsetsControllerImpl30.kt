package content.compat

import android.view.View
import android.view.WindowInsetsController

/**
 * Stand-in for androidx.core's soft-keyboard controller on API 30 and later
 * (SoftwareKeyboardControllerCompat.Impl30, newer than core 1.5.0): the view or the platform
 * controller it acts through.
 */
class WindowInsetsControllerImpl30(@JvmField var view: View?) {
    @JvmField var insetsController: WindowInsetsController? = null
}
