package androidx.activity

/** Shared throw helpers. */
object r_2 {
    /** The error for a listener that cannot be one: takes the element and gives the cast failure. */
    @JvmStatic
    fun c(iterator: Iterator<*>): Throwable = ClassCastException("Not a listener: ${iterator.next()}")
}
