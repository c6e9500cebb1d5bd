/*
 * The static activity checks delegate to ActivityChecks, and getActivity walks a context's wrapper
 * chain.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import dialogs.ActivityChecks

object ActivityUtils {
    /** True when there is no activity, or it is finishing or destroyed. */
    @JvmStatic
    fun isFinishing(activity: Activity?): Boolean = ActivityChecks.isUnavailable(activity)

    /** True while the activity can still be used. */
    @JvmStatic
    fun isActive(activity: Activity?): Boolean = !isFinishing(activity)

    /** The activity behind [context], unwrapping context wrappers, or null. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        // Each wrapper's base is followed until an Activity appears; a base that is not a wrapper
        // ends the walk with null, and a null context returns null at once.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
