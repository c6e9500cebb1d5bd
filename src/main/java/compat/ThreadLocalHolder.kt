/*
 * Starts empty on every thread, so each caller must set a TypedValue before reusing one.
 */
package compat

import android.util.TypedValue

/** The thread-local TypedValue of resource lookups (as ResourcesCompat keeps one). */
object ThreadLocalHolder {
    @JvmField
    val threadLocal = ThreadLocal<TypedValue>()
}
