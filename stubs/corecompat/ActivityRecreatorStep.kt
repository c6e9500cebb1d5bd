// Stand-in for core's ActivityRecreator posted steps (merged in one class): kind 2 marks
// the recreating token on the callbacks, kind 3 unregisters the callbacks from the application.
package corecompat

import android.app.Application

class ActivityRecreatorStep(private val first: Any, private val second: Any, private val kind: Int, private val flag: Boolean) : Runnable {
    override fun run() {
        // Any other kind, and the flag, do nothing here.
        when (kind) {
            2 -> (first as LifecycleCheckCallbacks).currentlyRecreatingToken = second
            3 -> (first as Application).unregisterActivityLifecycleCallbacks(second as LifecycleCheckCallbacks)
        }
    }
}
