package decode

import imagedata.DecodedResult
import imagedata.QualityInfo
import imaging.EncodedImage
import options.DecodeOptions

/** Stand-in for Fresco's ImageDecoder as the animated factory's WebP decoder implements it. */
interface FrameDecoder {
    fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo?, options: DecodeOptions): DecodedResult?
}
