package watcher

import android.widget.EditText

/** Stand-in for the library watcher bound to one text field that CallbackAdapter's kind 29 and DeferredAction's kind 0 hold. */
class EditTextWatcher(@JvmField val editText: EditText?)
