package platform

import android.graphics.Bitmap
import android.graphics.ColorSpace
import com.facebook.imagepipeline.image.EncodedImage
import util.reference.CloseableReference

/** Stand-in for Fresco's PlatformDecoder, on the app's CloseableReference. */
interface Decoder {
    /**
     * Takes no decode region, unlike Fresco's decodeJPEGFromEncodedImage, which has a Rect before
     * length.
     */
    fun decodeJpeg(encodedImage: EncodedImage, config: Bitmap.Config, length: Int, colorSpace: ColorSpace?): CloseableReference
}
