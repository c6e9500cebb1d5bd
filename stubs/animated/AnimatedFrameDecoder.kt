package animated

import anim.DecodedAnimation
import java.nio.ByteBuffer
import options.DecodeOptions

/** Stand-in for Fresco's AnimatedImageDecoder (the animated-WebP module): decodes from a buffer or from native memory. */
interface AnimatedFrameDecoder {
    fun decodeFromBuffer(buffer: ByteBuffer, options: DecodeOptions): DecodedAnimation
    fun decodeFromMemory(pointer: Long, size: Int, options: DecodeOptions): DecodedAnimation
}
