package compat

import android.util.TypedValue

/** A per-thread TypedValue for resource lookups. */
object ThreadLocalHolder {
    @JvmField
    val threadLocal = ThreadLocal<TypedValue>()
}
