// Stand-in for Glide's opener-based model loaders merged in one class; kind picks which,
// so no one public Glide class is it. It reads through [opener].
package modelloaders

class OpenerModelLoader(@JvmField val kind: Int, @JvmField val opener: DataOpener) : ModelLoader
