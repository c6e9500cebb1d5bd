// Stand-in for Glide's HttpGlideUrlLoader as the merged factory builds it: it must be the stand-in
// loader type o2.q_2, and its model cache is the merged TypedDelegate (kind 18), not Glide's
// ModelCache.
package p2

import o2.q_2

class a_2(@JvmField val modelCache: Any?) : q_2
