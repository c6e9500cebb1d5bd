package insets

import androidx.core.graphics.Insets

/**
 * Stand-in for androidx.core's insets protection group (a SystemBarStateMonitor callback, newer than core
 * 1.5.0): the protections (children) that follow the system-bar insets.
 */
class InsetsNode {
    @JvmField val children = ArrayList<Protection>()

    fun interface Protection {
        fun onInsetsChanged(insets: Insets, stableInsets: Insets)
    }
}
