package app.ui2

import com.simplemobiletools.commons.models.SimpleListItem

/** What a bottom-sheet list does with the item picked in it. */
fun interface ListFragmentState {
    operator fun invoke(item: SimpleListItem)
}
