// Stand-in for Glide's DefaultImageHeaderParser.Reader, with its end-of-stream error: Glide keeps
// that interface private.
package com.bumptech.glide.load.resource.bitmap

import java.io.IOException

interface ImageHeaderReader {
    fun read(buffer: ByteArray, byteCount: Int): Int

    fun getUInt8(): Short

    fun getUInt16(): Int

    fun skip(count: Long): Long

    class EndOfFileException : IOException("Unexpectedly reached end of a file")
}
