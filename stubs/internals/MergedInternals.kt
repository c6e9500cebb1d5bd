// Stand-in for library internals that are merged in one class and reached only from the
// multi-kind classes: emoji2's MetadataRepo (a typeface with its emoji metadata, from
// DispatchRunnable), Fresco's animated frame cache (its free-key set [i], from TypedDelegate),
// Fresco's DefaultImageDecoder (from CompatWrapper: [h] the platform decoder, [c] the GIF decoder,
// [g_2] the animated-WebP decoder, [b] the still-image decode) and the owner of a Boolean activity
// result (from MultiPurposeHandler: [t]). They are merged in one class, so no single library class
// (such as Fresco's public DefaultImageDecoder) can take its place.
package internals

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.EncodedImage
import imagedata.DecodedResult
import imagedata.StaticBitmapImage
import util.reference.CloseableReference

class MergedInternals(@JvmField val typeface: Typeface?, @JvmField val metadata: Any?) {
    @JvmField
    val i = LinkedHashSet<Any?>()

    @JvmField var h: Any? = null
    @JvmField var c: Any? = null
    @JvmField var g_2: Any? = null
    @JvmField var result: Boolean? = null

    /** DispatchRunnable kind 23's step; this stand-in holds no state that it changes. */
    fun v() {
    }

    /** Decodes any other format as a still bitmap image. */
    fun b(encodedImage: EncodedImage, options: ImageDecodeOptions): DecodedResult? {
        // Decodes with BitmapFactory and ignores h; Fresco's DefaultImageDecoder decodes through
        // its platform decoder.
        val bitmap = BitmapFactory.decodeStream(encodedImage.inputStream, null,
            BitmapFactory.Options().apply { inPreferredConfig = options.bitmapConfig }) ?: return null
        val reference = CloseableReference.of(bitmap, { (it as Bitmap).recycle() }, CloseableReference.NO_OP_RELEASER)
        try {
            // Passes null quality info; Fresco's decoder passes full quality.
            return StaticBitmapImage(reference, null, encodedImage.rotationAngle, encodedImage.exifOrientation)
        } finally {
            reference.close()
        }
    }

    fun t(value: Boolean) {
        result = value
    }
}
