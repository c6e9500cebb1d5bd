// Stand-in for Glide's data openers (file openers, data decoders) merged in one class;
// kind picks which, so no one public Glide class is it.
package modelloaders

class DataOpener(@JvmField val kind: Int)
