/*
 * Adds a value property that just calls get(), so a lambda implements only get.
 */
package suppliers

import com.facebook.common.internal.Supplier

/** A Fresco supplier whose value is read as a property. */
fun interface ValueSupplier : Supplier<Any?> {
    val value: Any?
        get() = get()
}
