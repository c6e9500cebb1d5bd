/*
 * Models a contact with its phone numbers, photo and two date lists, and defines how it is
 * searched and sorted. matchesPhoneQuery checks a typed query against each stored
 * normalizedNumber. compareTo orders contacts by name after Strings.stripAccents. equals and
 * hashCode use every constructor field. Every field except the two ids can be replaced or changed
 * in place, and any such change alters equality and the hash.
 */
package contacts

import android.telephony.PhoneNumberUtils
import util.text.Strings

class SimpleContact(
        val rawId: Int,
        val contactId: Int,
        var name: String,
        var photoUri: String,
        val phoneNumbers: ArrayList<PhoneNumber>,
        var birthdays: ArrayList<*>,
        var anniversaries: ArrayList<*>)
    : Comparable<SimpleContact> {

    /** @return true if there may be a match.
     */
    fun matchesPhoneQuery(query: String): Boolean {
        // An empty query matches nothing, even when the contact has numbers.
        if (query.isNotEmpty()) {
            val normalizedQuery = PhoneNumberUtils.normalizeNumber(query)
            val normalizedQueryLength = normalizedQuery.length
            val numbers = phoneNumbers.map(PhoneNumber::normalizedNumber)
            // A contact with no numbers never matches. When normalization strips every character
            // of the query, only the raw query is searched as a substring of each stored number.
            return numbers.isNotEmpty() && if (normalizedQueryLength == 0) {
                numbers.any { it.contains(query) }
            } else {
                // A number matches if PhoneNumberUtils.compare treats both normalized forms as the
                // same number, or if the raw or normalized query occurs inside the stored or
                // re-normalized number. Example: "555-12" normalizes to "55512", which occurs in
                // "5551234".
                numbers.any { number ->
                    PhoneNumberUtils.compare(PhoneNumberUtils.normalizeNumber(number), normalizedQuery)
                            || number.contains(query)
                            || PhoneNumberUtils.normalizeNumber(number).contains(normalizedQuery)
                            || number.contains(normalizedQuery)
                }
            }
        } else {
            return false
        }
    }

    /** Orders contacts by their normalized names, ignoring case, where names starting with a letter
     * come before names starting with any other character and empty names come last.
     */
    override operator fun compareTo(other: SimpleContact): Int {
        // Both names go through Strings.stripAccents before every test below.
        val myName = Strings.stripAccents(name)
        val otherName = Strings.stripAccents(other.name)

        // An empty name has no first character, so neither letter test fires for it and it falls
        // through to the empty-name checks. Example: "Ann" against "#1" returns -1 here.
        if (myName.firstOrNull()?.isLetter() == true && otherName.firstOrNull()?.isLetter() == false) {
            return -1
        } else if (myName.firstOrNull()?.isLetter() == false && otherName.firstOrNull()?.isLetter() == true) {
            return 1
        } else if (myName.isEmpty() && otherName.isNotEmpty()) {
            return 1
        } else if (myName.isNotEmpty() && otherName.isEmpty()) {
            return -1
        } else {
            // Reached when both names start with a letter, both start with a non-letter, or both
            // are empty. Case-insensitive order then decides, so "anna" comes before "Bob". A
            // result of 0 does not make equals true, because equals compares the names exactly.
            return myName.compareTo(otherName, true)
        }
    }

    /**
     * Two contacts are equal only when all seven constructor fields match. The lists compare
     * element by element, so phone numbers use PhoneNumber's data-class equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleContact) return false

        if (rawId != other.rawId) return false
        if (contactId != other.contactId) return false
        if (name != other.name) return false
        if (photoUri != other.photoUri) return false
        if (phoneNumbers != other.phoneNumbers) return false
        if (birthdays != other.birthdays) return false
        if (anniversaries != other.anniversaries) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same seven fields as equals with the multiply-by-31 step, so equal contacts
        // hash alike. Changing the name or a list's contents changes the hash, so a contact should
        // not be changed while it sits in a hash-based collection.
        var result = rawId.hashCode()
        result = 31 * result + contactId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + photoUri.hashCode()
        result = 31 * result + phoneNumbers.hashCode()
        result = 31 * result + birthdays.hashCode()
        result = 31 * result + anniversaries.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleContact(" +
                "rawId=$rawId, " +
                "contactId=$contactId, " +
                "name=$name, " +
                "photoUri=$photoUri, " +
                "phoneNumbers=$phoneNumbers, " +
                "birthdays=$birthdays, " +
                "anniversaries=$anniversaries" +
                ")"
    }
}
