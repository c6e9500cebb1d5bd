package r9

import androidx.fragment.app.Fragment
import watcher.EditTextWatcher

object a_2 {
    /** The loader handle of [fragment], as EditTextWatcher.of gives it. */
    @JvmStatic
    fun E(fragment: Fragment): EditTextWatcher = EditTextWatcher.of(fragment)
}
