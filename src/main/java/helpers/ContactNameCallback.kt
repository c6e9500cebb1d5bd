/*
 * Used as the result function of a contacts load: it copies the first matching contact into the
 * shared target, then posts the callback to the main looper, so the load may finish on any thread.
 */
package helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telephony.PhoneNumberUtils
import app.model.CallContact
import contacts.SimpleContact

/**
 * Fills [target] from the first contact with a number equal to [phoneNumber] (the number alone
 * when none has it), then hands it to [callback] on the main thread.
 */
class ContactNameCallback(
    val target: CallContact,
    val phoneNumber: String,
    val context: Context,
    val callback: (CallContact) -> Unit,
) : (ArrayList<SimpleContact>) -> Unit {
    override fun invoke(contacts: ArrayList<SimpleContact>) {
        // Set before the search so that, when no contact matches, target still carries the raw
        // number.
        target.number = phoneNumber
        for (contact in contacts) {
            val number = contact.phoneNumbers.firstOrNull { PhoneNumberUtils.compare(it.normalizedNumber, phoneNumber) } ?: continue
            target.name = contact.name
            target.photoUri = contact.photoUri
            target.number = number.value
            target.numberLabel = Phone.getTypeLabel(context.resources, number.type, number.label).toString()
            break
        }
        Handler(Looper.getMainLooper()).post { callback(target) }
    }
}
