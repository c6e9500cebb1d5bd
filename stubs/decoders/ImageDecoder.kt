package decoders

import com.facebook.imagepipeline.image.EncodedImage
import imagedata.DecodedResult
import imagedata.QualityInfo
import options.DecodeOptions

/** Stand-in for Fresco's ImageDecoder, on the app's decoded-image types. */
interface ImageDecoder {
    fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo?, options: DecodeOptions): DecodedResult?
}
