// Stand-in for core's ContentInfoCompat (not in core 1.5.0) over its implementation.
package s0

class h_2(@JvmField val compat: f_2)
