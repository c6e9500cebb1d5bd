// Stand-in for a Glide data opener merged under this short name (Glide is not in the build).
package o2

class z_2(@JvmField val kind: Int)
