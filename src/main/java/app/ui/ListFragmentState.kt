/*
 * A fun interface, so Kotlin lambdas convert to it directly.
 */
package app.ui

import com.simplemobiletools.commons.models.SimpleListItem

/** Receives the item picked in a SimpleListFragment. */
fun interface ListFragmentState {
    operator fun invoke(item: SimpleListItem)
}
