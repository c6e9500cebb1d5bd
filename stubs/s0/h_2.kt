// Stand-in for core's newer ContentInfoCompat over its implementation: core 1.5.0's ContentInfoCompat
// is built only from its Builder.
package s0

class h_2(@JvmField val compat: f_2)
