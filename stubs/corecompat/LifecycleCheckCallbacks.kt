// Stand-in for core's ActivityRecreator.LifecycleCheckCallbacks: watches one activity while it is
// recreated.
package corecompat

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleCheckCallbacks(private val activity: Activity) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentlyRecreatingToken: Any? = null

    @JvmField
    var started = false

    @JvmField
    var destroyed = false

    override fun onActivityStarted(a: Activity) {
        if (a === activity) started = true
    }

    override fun onActivityDestroyed(a: Activity) {
        if (a === activity) destroyed = true
    }

    override fun onActivityCreated(a: Activity, state: Bundle?) {}
    override fun onActivityResumed(a: Activity) {}
    /**
     * Empty; core's version queues the stop of a destroyed, unstarted activity here.
     */
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
}
