package frames

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

/**
 * Stand-in for Fresco's animated-frame cache interface (BitmapFrameCache, from the animation
 * module, which the build does not have): the frames an animation backend keeps between draws.
 */
interface FrameBitmapCache {
    fun cachedFrame(position: Int): CloseableReference<Bitmap>?
    fun fallbackFrame(): CloseableReference<Bitmap>?
    fun takeFrame(): CloseableReference<Bitmap>?
    fun contains(position: Int): Boolean
    fun clear()
    fun onFrameRendered(position: Int, closeableReference: CloseableReference<Bitmap>)
    fun onFramePrepared(loggingId: Int, bitmapReference: CloseableReference<Bitmap>)
}
