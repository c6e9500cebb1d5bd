// Stand-in for Glide's ArrayPool (Glide is not in the build): lends byte arrays and takes them back.
package l2

class f_2 {
    private val free = ArrayList<ByteArray>()

    /** An array of at least [size] bytes. */
    @Synchronized
    fun c(size: Int, type: Class<*>): Any {
        val index = free.indexOfFirst { it.size >= size }
        return if (index >= 0) free.removeAt(index) else ByteArray(size)
    }

    @Synchronized
    fun g(array: Any) {
        free.add(array as ByteArray)
    }
}
