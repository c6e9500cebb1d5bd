/*
 * Adapts Fresco's BitmapFrameCache to a narrower set of methods: each Fresco call forwards to one
 * short method and drops any arguments that method does not use.
 */
package frames

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.fresco.animation.bitmap.BitmapFrameCache

/**
 * The app's animation frame caches (the keep-last one, the no-op one) in the short form they
 * implement: one fallback frame, one frame handed out for reuse, no frame types. Fresco's
 * frame-cache calls map onto it, so the animation backend and the compositor use them as Fresco's.
 */
interface FrameBitmapCache : BitmapFrameCache {
    fun cachedFrame(position: Int): CloseableReference<Bitmap>?

    fun fallbackFrame(): CloseableReference<Bitmap>?

    fun takeFrame(): CloseableReference<Bitmap>?

    fun onFrameRendered(position: Int, closeableReference: CloseableReference<Bitmap>)

    fun onFramePrepared(loggingId: Int, bitmapReference: CloseableReference<Bitmap>)

    override fun getCachedFrame(frameNumber: Int) = cachedFrame(frameNumber)

    /**
     * The frame number is ignored, so the same fallback frame comes back for every frame.
     */
    override fun getFallbackFrame(frameNumber: Int) = fallbackFrame()

    /**
     * The requested width and height are ignored, so the caller gets takeFrame's bitmap whatever
     * size it asked for.
     */
    override fun getBitmapToReuseForFrame(frameNumber: Int, width: Int, height: Int) = takeFrame()

    /**
     * The frame type is dropped here, and in onFramePrepared below.
     */
    override fun onFrameRendered(frameNumber: Int, bitmapReference: CloseableReference<Bitmap>, frameType: Int) =
        onFrameRendered(frameNumber, bitmapReference)

    override fun onFramePrepared(frameNumber: Int, bitmapReference: CloseableReference<Bitmap>, frameType: Int) =
        onFramePrepared(frameNumber, bitmapReference)

    /** These caches keep no byte count. */
    override val sizeInBytes: Int
        get() = 0

    /**
     * The listener is discarded, so nothing is ever told of cache events.
     */
    override fun setFrameCacheListener(frameCacheListener: BitmapFrameCache.FrameCacheListener?) {}
}
