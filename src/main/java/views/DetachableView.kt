/*
 * Exposes a single read-only view property.
 */
package views

import android.view.View

/** Something that owns a view which can be taken out of its parent. */
interface DetachableView {
    val view: View
}
