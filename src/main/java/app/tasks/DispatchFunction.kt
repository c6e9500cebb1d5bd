/*
 * Implements a one-argument function whose behaviour is picked by dispatcherId, with a fixed
 * subject set at construction and a fresh param on every call. The cursor branches run once per
 * row and build up results in the subject collection across calls, so one instance is reused for a
 * whole query. Other branches place a call and then finish the dialer activity, pass input to a
 * dialpad, pass a list choice to a fragment, run a stored lambda, format collection elements, or
 * forward a phone account to a callback. Every branch returns Unit except the lambda and
 * formatting branches.
 */
package app.tasks

import android.database.Cursor
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.util.SparseArray

import com.simplemobiletools.commons.models.SimpleListItem
import com.simplemobiletools.dialer.activities.DialerActivity
import com.simplemobiletools.dialer.activities.DialpadActivity

import app.phone.ui.SimpleListFragment
import app.ui.ListFragmentState
import app.telecom.util.CallUtils
import contacts.PhoneNumber
import contacts.SimpleContact

import app.io.CursorUtils

class DispatchFunction : (Any?) -> Any? {
    /**
     * Each branch casts this to the type it needs, so a subject of the wrong type fails with
     * ClassCastException only when invoke runs, not when the object is built.
     */
    val subject:Any?
    val dispatcherId:Int

    constructor(dispatcherId: Int, subject:Any) {
        this.dispatcherId = dispatcherId
        this.subject = subject
    }

    /**
     * Branches 5 and 6 return a real value; every other branch falls through to Unit, or returns
     * Unit early.
     */
    override operator fun invoke(param: Any?): Any? {
        when(this.dispatcherId) {
            0 -> {
                val sub = subject as ArrayList<SimpleContact>
                val cursor = (param as Cursor)
                // normalized number, else the normalized form of the raw number
                var number: String? = CursorUtils.getStringValue(cursor, "data4")
                if (number == null) {
                    number = CursorUtils.getStringValue(cursor, "data1")
                    if (number != null) {
                        number = PhoneNumberUtils.normalizeNumber(number)
                    }
                    // Only a row with neither number column set is skipped; it adds nothing to
                    // sub.
                    if (number == null) {
                        return Unit
                    }
                }
                val rawId = CursorUtils.getIntValue(cursor, "raw_contact_id")
                val contactId = CursorUtils.getIntValue(cursor, "contact_id")
                val type = CursorUtils.getIntValue(cursor, "data2")
                val label = CursorUtils.getStringValue(cursor, "data3") ?: ""
                val isPrimary = CursorUtils.getIntValue(cursor, "is_primary") != 0

                // Contacts are keyed by rawId, so rows for the same raw contact merge. For
                // example, rows (rawId 7, "123") and (rawId 7, "456") give one contact with two
                // numbers.
                var existingContact: SimpleContact? = null
                for (candidate: SimpleContact in sub) {
                    if (candidate.rawId == rawId) {
                        existingContact = candidate
                        break
                    }
                }

                if (existingContact == null) {
                    // The first row for a rawId creates the contact with empty name fields and
                    // empty lists; contactId comes from that row only.
                    existingContact = SimpleContact(
                        rawId,
                        contactId,
                        "",
                        "",
                        ArrayList<PhoneNumber>(),
                        ArrayList<String>(),
                        ArrayList<String>()
                    )
                    sub.add(existingContact)
                }

                // The placeholder values are overwritten at once; value and normalizedNumber both
                // take the same number.
                val phoneNumber = PhoneNumber("", 0, "", "", false)
                phoneNumber.value = number
                phoneNumber.type = type
                phoneNumber.label = label
                phoneNumber.normalizedNumber = number
                phoneNumber.isPrimary = isPrimary

                // This lookup always finds the contact located or added above, because sub is only
                // appended to in between.
                var targetContact: SimpleContact? = null
                for (candidate: SimpleContact in sub) {
                    if (candidate.rawId == rawId) {
                        targetContact = candidate
                        break
                    }
                }
                if (targetContact != null) {
                    val phoneNumbers = targetContact.phoneNumbers
                    // If the contact's phoneNumbers list is null, the number is dropped without an
                    // error.
                    if (phoneNumbers != null) {
                        phoneNumbers.add(phoneNumber)
                    }
                }
            }
            1 -> {
                val sub = subject as SparseArray<ArrayList<String>>
                val cursor = param as Cursor
                val id: Int = CursorUtils.getIntValue(cursor, "raw_contact_id")
                val normalizedNumber = CursorUtils.getStringValue(cursor, "data1")
                if (normalizedNumber != null) {
                    // Entries are keyed by raw contact id and hold every non-null number in the
                    // order the rows arrive. For example, rows (3,"a"), (3,"b") give key 3 →
                    // ["a","b"].
                    if (sub.get(id) == null) {
                        sub.put(id, ArrayList<String>())
                    }
                    sub.get(id)!!.add(normalizedNumber)
                }
            }
            2 -> {
                val phoneAccountHandle = param as PhoneAccountHandle?
                val sub = subject as DialerActivity
                // With a null handle no call is placed, but the activity still finishes below.
                if (phoneAccountHandle != null) {
                    val extras = Bundle();
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
                    // The call starts as audio-only with the speakerphone off.
                    extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, false)
                    extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false)
                    val manager: TelecomManager = with(CallUtils) { sub.getTelecomManager() }
                    manager.placeCall(sub.callUri, extras)
                }
                sub.finish()
            }
            3 -> {
                val sub = subject as DialpadActivity
                val number = param as String
                sub.handleDialpadInput(number);
            }
            4 -> {
                val entry = param as SimpleListItem
                val sub = subject as SimpleListFragment
                val listState: ListFragmentState? = sub.listState
                // The chosen entry goes to the list state only when one is set; the fragment is
                // dismissed either way.
                listState?.invoke(entry)
                sub.dismiss();
            }
            5 -> {
                val sub = subject as () -> Any?
                return sub()
            }
            6 -> {
                val e = param
                // Meant as the element formatter for the collection's text form: when an element
                // is the collection itself (checked by identity), it prints a marker instead of
                // recursing. A null element prints "null" through Kotlin's Any?.toString.
                return if (e === (subject as AbstractCollection<*>)) "(this Collection)" else e.toString()
            }
            else -> {
                // The handle may be null and is passed on as is; the callback's return value is
                // discarded.
                val callback = subject as (Any?) -> Any?
                val handle = (param as PhoneAccountHandle?)
                callback.invoke(handle)
            }
        }
        return Unit
    }
}
