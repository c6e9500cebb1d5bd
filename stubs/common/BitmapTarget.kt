package common

/** Stand-in for Fresco's bitmap pool (Pool<Bitmap>.get): a bitmap of at least the given size. */
interface BitmapTarget {
    fun get(maxLength: Int): Any
}
