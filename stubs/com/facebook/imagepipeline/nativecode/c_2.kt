// Stand-in for emoji2's MetadataListReader (emoji2 is not in the build), which the minified code
// names c_2: the emoji metadata is kept as the font buffer it is read from.
package com.facebook.imagepipeline.nativecode

import java.nio.ByteBuffer

object c_2 {
    @JvmStatic
    fun p(buffer: ByteBuffer): ByteBuffer = buffer.asReadOnlyBuffer()
}
