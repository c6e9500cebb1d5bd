// Stand-in for Glide's HttpGlideUrlLoader (Glide is not in the build), with its model cache.
package p2

import o2.q_2

class a_2(@JvmField val modelCache: Any?) : q_2
