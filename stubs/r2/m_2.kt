// Stand-in for Glide's DefaultImageHeaderParser.Reader (Glide is not in the build).
package r2

interface m_2 {
    fun d(buffer: ByteArray, byteCount: Int): Int

    fun e(): Short

    fun i(): Int

    fun skip(count: Long): Long
}
