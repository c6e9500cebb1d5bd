package insets

import androidx.core.graphics.Insets

/**
 * Stand-in for androidx.core's SystemBarStateMonitor (newer than core 1.5.0): the system-bar insets
 * last seen, with and without visibility, and the groups told when they change.
 */
class InsetsTracker {
    @JvmField val listeners = ArrayList<InsetsNode>()
    @JvmField var insets: Insets = Insets.NONE
    @JvmField var stableInsets: Insets = Insets.NONE
}
