// Stand-in for a Glide model loader merged under this short name (Glide is not in the build),
// reading through [opener].
package o2

class c_2(@JvmField val kind: Int, @JvmField val opener: z_2) : q_2
