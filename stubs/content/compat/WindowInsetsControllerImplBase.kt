package content.compat

import android.view.View

/**
 * Stand-in for androidx.core's soft-keyboard controller before API 30
 * (SoftwareKeyboardControllerCompat.Impl20, newer than core 1.5.0): the view it acts through.
 */
class WindowInsetsControllerImplBase(@JvmField val view: View?)
