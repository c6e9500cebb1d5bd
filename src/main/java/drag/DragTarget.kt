/*
 * Lets a drag helper reach the view it moves.
 */
package drag

import android.view.View

/** A view being flung by a drag helper. */
interface DragTarget {
    val view: View
}
