// Stand-in for emoji2's MetadataListReader (emoji2 is not in the build): the emoji metadata is
// kept as the font buffer it is read from.
package emoji

import java.nio.ByteBuffer

object MetadataListReader {
    @JvmStatic
    fun read(buffer: ByteBuffer): ByteBuffer = buffer.asReadOnlyBuffer()
}
