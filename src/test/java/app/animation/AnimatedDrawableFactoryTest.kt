/*
 * Decodes a tiny in-memory GIF with Fresco's GIF decoder, wraps it as a closeable animated image
 * and asks AnimatedDrawableFactory for a drawable, then checks the frame count, the per-frame
 * durations and the colour actually drawn.
 */
package app.animation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.facebook.animated.gif.GifImage
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.internal.Suppliers
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import suppliers.ValueSupplier

/**
 * Native graphics mode makes Canvas really paint into the bitmap, so getPixel reads the drawn
 * colour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimatedDrawableFactoryTest {

    /** A looping 1×1 GIF: a red frame shown 100 ms, then a blue one shown 200 ms. */
    private val twoFrameGif = (
        "474946383961 0100 0100 f0 00 00 ff0000 0000ff" +
            " 21ff0b 4e45545343415045322e30 03 01 0000 00" +
            " 21f904 00 0a00 00 00 2c 0000 0000 0100 0100 00 02 02 4401 00" +
            " 21f904 00 1400 00 00 2c 0000 0000 0100 0100 00 02 02 4c01 00 3b"
        ).replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun twoFrameGifGivesDrawableWithItsFramesAndDurations() {
        // Must come before ImagePipelineFactory.getInstance, which needs the pipeline that
        // initialize sets up.
        Fresco.initialize(RuntimeEnvironment.getApplication())
        val pipeline = ImagePipelineFactory.getInstance()
        // On Robolectric's main thread the UI-thread executor runs its tasks inline rather than
        // posting them.
        val factory = AnimatedDrawableFactory(
            AnimatedFactoryHolder(AnimatedFactoryHolder.Settings(false), 1),
            UiThreadImmediateExecutorService.getInstance(),
            Executors.newSingleThreadExecutor(),
            RealtimeSinceBootClock.get(),
            pipeline.platformBitmapFactory,
            pipeline.bitmapCountingMemoryCache,
            Suppliers.of(2),
            Suppliers.of(3),
            ValueSupplier { false },
            ValueSupplier { false },
            ValueSupplier { 30 },
            ValueSupplier { 1000 },
        )
        val gif = GifImage().decodeFromByteBuffer(ByteBuffer.wrap(twoFrameGif), ImageDecodeOptions.defaults())
        // The cast fails the test with a ClassCastException if the factory returns another
        // drawable type.
        val drawable = factory.createDrawable(CloseableAnimatedImage(AnimatedImageResult.forAnimatedImage(gif))) as AnimatedDrawable2

        assertEquals(2, drawable.frameCount)
        assertEquals(listOf(100, 200), listOf(drawable.getFrameDurationMs(0), drawable.getFrameDurationMs(1)))
        val target = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Bounds set to the target's 1×1 size, so the frame covers exactly the pixel read below.
        drawable.setBounds(0, 0, 1, 1)
        drawable.draw(Canvas(target))
        // The animation is never started, so the test expects the first frame's colour.
        assertEquals(Color.RED, target.getPixel(0, 0))
    }
}
