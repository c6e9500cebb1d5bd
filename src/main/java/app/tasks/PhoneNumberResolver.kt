/*
 * One synchronous query over the Data table's phone rows builds the contacts as it reads. The
 * callback then runs on the calling thread.
 */
package app.tasks

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import android.telephony.PhoneNumberUtils
import contacts.PhoneNumber
import contacts.SimpleContact

/** Reads the device's phone numbers, grouped into one SimpleContact per raw contact. */
class PhoneNumberResolver(val context: Context) {
    /** Hands the contacts to [callback]; without access to the contacts the list is empty. */
    fun getContactsWithNumbers(callback: (ArrayList<SimpleContact>) -> Unit) {
        val contacts = ArrayList<SimpleContact>()
        // The reads below use positions 0 to 8 in this order, so reordering the array breaks them.
        val projection = arrayOf(Data.RAW_CONTACT_ID, Data.CONTACT_ID, Data.DISPLAY_NAME, Data.PHOTO_URI,
            Phone.NUMBER, Phone.NORMALIZED_NUMBER, Phone.TYPE, Phone.LABEL, Data.IS_PRIMARY)
        try {
            context.contentResolver.query(Data.CONTENT_URI, projection, "${Data.MIMETYPE} = ?",
                arrayOf(Phone.CONTENT_ITEM_TYPE), null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows without a number are skipped before any contact is created for them.
                    val number = cursor.getString(4) ?: continue
                    val rawId = cursor.getInt(0)
                    // The first row of a raw contact fixes its ids, name and photo, and later rows
                    // only add numbers. A null name or photo becomes an empty string.
                    val contact = contacts.firstOrNull { it.rawId == rawId }
                        ?: SimpleContact(rawId, cursor.getInt(1), cursor.getString(2).orEmpty(), cursor.getString(3).orEmpty(),
                            ArrayList(), ArrayList<String>(), ArrayList<String>()).also { contacts.add(it) }
                    // The provider's normalized form is preferred; it is computed only when that
                    // column is null.
                    val normalized = cursor.getString(5) ?: PhoneNumberUtils.normalizeNumber(number)
                    contact.phoneNumbers.add(PhoneNumber(number, cursor.getInt(6), cursor.getString(7).orEmpty(), normalized, cursor.getInt(8) != 0))
                }
            }
        } catch (e: SecurityException) {
        }
        // Also reached after a SecurityException, so the callback runs on every call.
        callback(contacts)
    }
}
