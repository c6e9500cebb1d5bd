// Stand-in for Glide's ModelCache LRU store (Glide is not in the build): at most [maxSize] entries.
package o2

class n_2(@JvmField val maxSize: Long) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = size > maxSize
}
