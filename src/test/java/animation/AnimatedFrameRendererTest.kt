package animation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.facebook.animated.gif.GifImage
import com.facebook.fresco.animation.bitmap.cache.KeepLastFrameCache
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil
import com.facebook.imagepipeline.common.ImageDecodeOptions
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimatedFrameRendererTest {

    /** A looping 1×1 GIF: a red frame shown 100 ms, then a blue one shown 200 ms. */
    private val twoFrameGif = (
        "474946383961 0100 0100 f0 00 00 ff0000 0000ff" +
            " 21ff0b 4e45545343415045322e30 03 01 0000 00" +
            " 21f904 00 0a00 00 00 2c 0000 0000 0100 0100 00 02 02 4401 00" +
            " 21f904 00 1400 00 00 2c 0000 0000 0100 0100 00 02 02 4c01 00 3b"
        ).replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun rendersTheAskedFrameOfTheImage() {
        val gif = GifImage().decodeFromByteBuffer(ByteBuffer.wrap(twoFrameGif), ImageDecodeOptions.defaults())
        val backend = AnimatedDrawableBackendImpl(AnimatedDrawableUtil(), AnimatedImageResult.forAnimatedImage(gif), Rect(0, 0, 1, 1), false)
        val renderer = AnimatedFrameRenderer(KeepLastFrameCache(), backend, false)
        val target = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        assertEquals(true, renderer.renderFrame(1, target))
        assertEquals(Color.BLUE, target.getPixel(0, 0))
        assertEquals(true, renderer.renderFrame(0, target))
        assertEquals(Color.RED, target.getPixel(0, 0))
    }
}
