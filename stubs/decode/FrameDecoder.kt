package decode

import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.QualityInfo
import imagedata.DecodedResult
import imaging.EncodedImage

/**
 * Stand-in for Fresco's ImageDecoder as the animated factory's WebP decoder implements it: it takes
 * the app's EncodedImage and returns the app's decoded images, which Fresco's interface does not.
 */
interface FrameDecoder {
    fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions): DecodedResult?
}
