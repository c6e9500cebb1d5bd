package androidx.recyclerview.widget

/** Stand-in for AsyncListDiffer's diff callback (an anonymous class there): c is the old list, g the new one. */
class AsyncListDiffCallback(@JvmField val c: List<Any?>, @JvmField val g: List<Any?>)
