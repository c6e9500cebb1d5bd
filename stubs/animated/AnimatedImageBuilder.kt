package animated

import app.animation.AnimatedFactoryHolder
import com.facebook.imagepipeline.animated.base.AnimatedImage
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.common.ImageDecodeOptions
import imagedata.BaseDecodedResult
import imagedata.DecodedResult

/**
 * Stand-in for Fresco's AnimatedImageFactoryImpl on the app's image types (Fresco's class returns its
 * own CloseableImage): wraps a decoded animation as an image. decoder is the animated-WebP decoder,
 * set when a WebP module is present; animated-webp is not in the build, so none is here.
 */
class AnimatedImageBuilder(
    @JvmField val provider: AnimatedFactoryHolder, @JvmField val bitmapFactory: PlatformBitmapFactory?, @JvmField val newRenderer: Boolean
) {
    class AnimatedResult(@JvmField val source: String?, @JvmField val animation: AnimatedImage) : BaseDecodedResult()

    companion object {
        @JvmField var decoder: AnimatedImageDecoder? = null

        /**
         * The options are ignored: no preview or all-frames decoding happens here, unlike Fresco's
         * factory.
         */
        @JvmStatic
        fun create(source: String?, options: ImageDecodeOptions, animation: AnimatedImage): DecodedResult =
            AnimatedResult(source, animation)
    }
}
