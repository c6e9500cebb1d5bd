/*
 * Holds one contact phone number; equality compares all five fields.
 */
package contacts

data class PhoneNumber(
        var value: String,
        var type: Int,
        var label: String,
        var normalizedNumber: String,
        var isPrimary: Boolean)
