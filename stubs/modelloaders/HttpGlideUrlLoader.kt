// Stand-in for Glide's HttpGlideUrlLoader as the merged factory builds it: it must be the stand-in
// loader type ModelLoader, and its model cache is the merged TypedDelegate (kind 18), not Glide's
// ModelCache.
package modelloaders

class HttpGlideUrlLoader(@JvmField val modelCache: Any?) : ModelLoader
