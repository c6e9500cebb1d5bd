/*
 * Contact shown for a call; every field except name defaults to empty.
 */
package app.model

data class CallContact(
    var name: String,
    var photoUri: String = "",
    var number: String = "",
    var numberLabel: String = "",
)
