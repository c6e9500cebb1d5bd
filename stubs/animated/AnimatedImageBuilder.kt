package animated

import anim.DecodedAnimation
import app.animation.AnimatedFactoryHolder
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import imagedata.BaseDecodedResult
import imagedata.DecodedResult
import options.DecodeOptions

/**
 * Stand-in for Fresco's AnimatedImageFactoryImpl on the app's image types: wraps a decoded animation
 * as an image. decoder is the animated-WebP decoder, set when a WebP module is present; none is here.
 */
class AnimatedImageBuilder(
    @JvmField val provider: AnimatedFactoryHolder, @JvmField val bitmapFactory: PlatformBitmapFactory?, @JvmField val newRenderer: Boolean
) {
    class AnimatedResult(@JvmField val source: String?, @JvmField val animation: DecodedAnimation) : BaseDecodedResult()

    companion object {
        @JvmField var decoder: AnimatedFrameDecoder? = null

        @JvmStatic
        fun create(source: String?, options: DecodeOptions, animation: DecodedAnimation): DecodedResult =
            AnimatedResult(source, animation)
    }
}
