/*
 * Tells whether an activity can no longer host UI work such as dialogs.
 */
package dialogs

import android.app.Activity

object ActivityChecks {
    /** True when there is no activity, or it is finishing or destroyed. */
    @JvmStatic
    fun isUnavailable(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed
}
