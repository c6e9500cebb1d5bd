// Stand-in for Glide's opener-based model loaders merged under this short name; kind picks which,
// so no one public Glide class is it. It reads through [opener].
package o2

class c_2(@JvmField val kind: Int, @JvmField val opener: z_2) : q_2
