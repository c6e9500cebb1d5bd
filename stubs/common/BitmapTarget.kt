package common

/**
 * Stand-in for Fresco's bitmap pool (Pool<Bitmap>.get): a bitmap of at least the given size. Fresco's
 * Pool also asks for trim(), which the merged CallbackAdapter that implements this does not have.
 */
interface BitmapTarget {
    fun get(maxLength: Int): Any
}
