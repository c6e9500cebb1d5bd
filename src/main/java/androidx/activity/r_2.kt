package androidx.activity

/** Shared throw and string helpers. */
object r_2 {
    /** The error for a listener that cannot be one: takes the element and gives the cast failure. */
    @JvmStatic
    fun c(iterator: Iterator<*>): Throwable = ClassCastException("Not a listener: ${iterator.next()}")

    /** Joins three strings, a null one as "null". */
    @JvmStatic
    fun i(a: String?, b: String?, c: String?): String = a + b + c
}
