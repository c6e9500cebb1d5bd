// Stand-in for Glide's MultiModelLoaderFactory (Glide is not in the build).
package o2

class w_2
