package memory

/** Stand-in for the clear call that Fresco's frame cache and Glide's disk cache share: drops every entry. */
interface MemoryCallbacks {
    fun clear()
}
