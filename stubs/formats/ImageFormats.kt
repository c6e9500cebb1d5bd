package formats

import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imageformat.ImageFormat

/**
 * Stand-in for Fresco's DefaultImageFormats of a release newer than 3.2.0, which adds BINARY_XML;
 * the others are Fresco's own.
 */
object ImageFormats {
    @JvmField val JPEG: ImageFormat = DefaultImageFormats.JPEG
    @JvmField val GIF: ImageFormat = DefaultImageFormats.GIF
    @JvmField val WEBP_ANIMATED: ImageFormat = DefaultImageFormats.WEBP_ANIMATED
    @JvmField val BINARY_XML = ImageFormat("BINARY_XML", "xml")
}
