package listeners

/** Stand-in for Glide's disk-cache writer (DiskCache.Writer). */
interface Listener
