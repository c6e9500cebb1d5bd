/*
 * On a press it starts a repeating task on a new single-thread scheduler kept in the layout, first
 * stopping any earlier one, and it shuts the scheduler down on up or cancel.
 */
package listener

import android.view.MotionEvent
import android.view.View
import app.tasks.DispatchRunnable
import com.seldelin.shared.widget.BackSpaceEditTextLayout
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Deletes one character on press, and keeps deleting while the button is held. */
class BackSpaceTouchListener(private val layout: BackSpaceEditTextLayout) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                layout.executor?.shutdownNow()
                layout.executor = Executors.newSingleThreadScheduledExecutor().apply {
                    // Runs at once, then 150 ms after each run ends: held for half a second, it
                    // runs at about 0, 150, 300 and 450 ms.
                    scheduleWithFixedDelay(DispatchRunnable(26, layout), 0L, 150L, TimeUnit.MILLISECONDS)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                layout.executor?.shutdownNow()
                layout.executor = null
            }
        }
        // Returning true claims the gesture, so the up or cancel event that stops the repeater
        // still arrives here.
        return true
    }
}
