// Stand-in for Material's SideSheetBehavior.StateSettlingTracker (Material is not a dependency):
// posts the settling step, DispatchRunnable kind 18, on the sheet's view.
package sheet

import android.view.View
import app.tasks.DispatchRunnable

class SettlingTracker(@JvmField val behavior: Any, private val view: View) {
    @JvmField
    var settlingPosted = false

    @JvmField
    var targetState = 0

    fun continueSettlingToState(state: Int) {
        targetState = state
        if (!settlingPosted) {
            view.postOnAnimation(DispatchRunnable(18, this))
            settlingPosted = true
        }
    }
}
