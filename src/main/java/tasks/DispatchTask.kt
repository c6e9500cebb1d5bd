/*
 * A zero-argument function that casts its two untyped fields by kind and makes one call; any other
 * kind does nothing.
 */
package tasks

import app.tasks.PhoneNumberResolver
import contacts.SimpleContact

/** A task whose kind picks what it runs. Kind 4 loads the contacts with numbers and hands them to the callback. */
class DispatchTask(val kind: Int, val first: Any, val second: Any) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            4 -> (first as PhoneNumberResolver).getContactsWithNumbers(second as (ArrayList<SimpleContact>) -> Unit)
        }
    }
}
