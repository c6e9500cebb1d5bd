package com.facebook.animated.gif

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo.BlendOperation
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo.DisposalMethod
import com.facebook.imagepipeline.animated.base.AnimatedImage
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder
import com.facebook.imagepipeline.common.ImageDecodeOptions
import java.nio.ByteBuffer

/**
 * Stand-in for Fresco's animated-gif GifImage, whose native decoder is not served for this Fresco
 * version and could not load here. Glide's Java GIF decoder reads the frames, each one composed to
 * the full canvas, so every frame draws whole, with no blending or disposal left to do.
 */
class GifImage private constructor(
    private val frames: List<Bitmap>,
    private val durations: IntArray,
    private val netscapeLoops: Int,
    private val canvasWidth: Int,
    private val canvasHeight: Int,
) : AnimatedImage, AnimatedImageDecoder {

    /** The decoder, as Fresco loads it by name. */
    constructor() : this(emptyList(), IntArray(0), 0, 0, 0)

    override fun decodeFromByteBuffer(byteBuffer: ByteBuffer, options: ImageDecodeOptions): AnimatedImage {
        val bytes = ByteArray(byteBuffer.remaining()).also { byteBuffer.duplicate().get(it) }
        val decoder = StandardGifDecoder(FreshBitmaps)
        check(decoder.read(bytes) == GifDecoder.STATUS_OK) { "Not a readable GIF" }
        // Every frame is decoded up front and held as a full-canvas bitmap, unlike Fresco's
        // GifImage, which renders frames on request.
        val frames = List(decoder.frameCount) {
            decoder.advance()
            checkNotNull(decoder.nextFrame) { "GIF frame $it is unreadable" }
        }
        val durations = IntArray(decoder.frameCount) { decoder.getDelay(it) }
        return GifImage(frames, durations, decoder.netscapeLoopCount, decoder.width, decoder.height)
    }

    /**
     * Fresco's GifImage decodes from native memory as well; here that path always throws.
     */
    override fun decodeFromNativeMemory(nativePtr: Long, sizeInBytes: Int, options: ImageDecodeOptions): AnimatedImage =
        throw UnsupportedOperationException("No native memory here: GIFs are read from byte buffers")

    override fun dispose() = frames.forEach(Bitmap::recycle)

    override fun getWidth() = canvasWidth

    override fun getHeight() = canvasHeight

    override fun getFrameCount() = frames.size

    override fun getDuration() = durations.sum()

    override fun getFrameDurations() = durations

    /** The Netscape count: 0 loops forever, none plays once, n repeats n more times. */
    override fun getLoopCount() = when (netscapeLoops) {
        0 -> AnimatedImage.LOOP_COUNT_INFINITE
        -1 -> 1
        else -> netscapeLoops + 1
    }

    override fun getFrame(frameNumber: Int): AnimatedImageFrame = Frame(frames[frameNumber], durations[frameNumber])

    override fun doesRenderSupportScaling() = true

    override fun getSizeInBytes() = frames.sumOf { it.byteCount }

    override fun getFrameInfo(frameNumber: Int) = AnimatedDrawableFrameInfo(
        frameNumber, 0, 0, canvasWidth, canvasHeight, BlendOperation.NO_BLEND, DisposalMethod.DISPOSE_DO_NOT
    )

    /**
     * Always ARGB_8888, whatever the decode options ask, where Fresco's GifImage gives the config
     * the options chose.
     */
    override fun getAnimatedBitmapConfig(): Bitmap.Config = Bitmap.Config.ARGB_8888

    private class Frame(private val bitmap: Bitmap, private val duration: Int) : AnimatedImageFrame {
        /**
         * Unlike Fresco's frames, disposing one frees nothing; the shared bitmaps go only with the
         * image's dispose.
         */
        override fun dispose() {}

        override fun renderFrame(width: Int, height: Int, bitmap: Bitmap) =
            Canvas(bitmap).drawBitmap(this.bitmap, null, Rect(0, 0, width, height), null)

        override fun getDurationMs() = duration

        override fun getWidth() = bitmap.width

        override fun getHeight() = bitmap.height

        override fun getXOffset() = 0

        override fun getYOffset() = 0
    }

    /** Glide's decoder gets new bitmaps and arrays; nothing is pooled. */
    private object FreshBitmaps : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

        override fun release(bitmap: Bitmap) {}

        override fun obtainByteArray(size: Int) = ByteArray(size)

        override fun release(bytes: ByteArray) {}

        override fun obtainIntArray(size: Int) = IntArray(size)

        override fun release(array: IntArray) {}
    }
}
