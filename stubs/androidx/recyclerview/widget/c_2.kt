// Stand-in for core's ActivityRecreator posted steps (merged under this short name): kind 2 marks
// the recreating token on the callbacks, kind 3 unregisters the callbacks from the application.
package androidx.recyclerview.widget

import android.app.Application
import corecompat.LifecycleCheckCallbacks

class c_2(private val first: Any, private val second: Any, private val kind: Int, private val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (first as LifecycleCheckCallbacks).currentlyRecreatingToken = second
            3 -> (first as Application).unregisterActivityLifecycleCallbacks(second as LifecycleCheckCallbacks)
        }
    }
}
