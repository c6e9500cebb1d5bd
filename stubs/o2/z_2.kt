// Stand-in for Glide's data openers (file openers, data decoders) merged under this short name;
// kind picks which, so no one public Glide class is it.
package o2

class z_2(@JvmField val kind: Int)
