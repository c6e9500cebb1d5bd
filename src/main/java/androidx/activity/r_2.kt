package androidx.activity

/** Shared throw and string helpers. */
object r_2 {
    /** The error for a listener that cannot be one: takes the element and gives the cast failure. */
    @JvmStatic
    fun c(iterator: Iterator<*>): Throwable = ClassCastException("Not a listener: ${iterator.next()}")

    /** Joins three strings, a null one as "null". */
    @JvmStatic
    fun i(a: String?, b: String?, c: String?): String = a + b + c

    /** Appends [a] and [b] to [sb] and gives its text. */
    @JvmStatic
    fun j(a: String?, b: String?, sb: StringBuilder): String = sb.append(a).append(b).toString()

    /** The outlined concatenation of two strings. */
    @JvmStatic
    fun n(a: String, b: String): String = a + b
}
