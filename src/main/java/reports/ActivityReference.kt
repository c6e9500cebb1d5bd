/*
 * Callers must check get() for null, since the activity may be collected before the task runs.
 */
package reports

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds an activity weakly for a task that runs later. */
class ActivityReference(activity: Activity) {
    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)
}
