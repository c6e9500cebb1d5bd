package imagedata

import com.facebook.imagepipeline.image.QualityInfo
import util.reference.CloseableReference

/**
 * Stand-in for Fresco's CloseableStaticBitmap: a decoded bitmap, holding its own clone of the
 * reference, with its rotation and EXIF orientation.
 */
class StaticBitmapImage(
    reference: CloseableReference, @JvmField val qualityInfo: QualityInfo?,
    @JvmField val rotationAngle: Int, @JvmField val exifOrientation: Int
) : BaseDecodedResult() {
    @JvmField val bitmapReference: CloseableReference = reference.clone()
}
