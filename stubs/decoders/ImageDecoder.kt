package decoders

import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo
import imagedata.DecodedResult

/** Stand-in for Fresco's ImageDecoder returning the app's decoded images, which are not Fresco's CloseableImage. */
interface ImageDecoder {
    fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions): DecodedResult?
}
