package animation

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import app.compat.TypedDelegate
import com.facebook.common.logging.FLog
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import com.facebook.fresco.animation.bitmap.BitmapFrameRenderer
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor

/**
 * Renders frames of the backend onto caller-supplied bitmaps through one compositor, reporting
 * failure as false instead of throwing.
 */
class AnimatedFrameRenderer(
    val bitmapFrameCache: BitmapFrameCache,
    var animatedDrawableBackend: AnimatedDrawableBackend,
    val fallbackEnabled: Boolean
) : BitmapFrameRenderer {
    /**
     * Callback handed to the compositor, bound to this renderer.
     */
    val renderCallback = TypedDelegate(7, this)

    /**
     * Composes the frames of the backend onto bitmaps.
     */
    var frameRenderer: AnimatedImageCompositor = AnimatedImageCompositor(
        animatedDrawableBackend,
        fallbackEnabled,
        renderCallback
    )

    /**
     * Renders the image in the backend to the `targetBitmap`.
     *
     * @param frameNumber the frame to render
     * @param targetBitmap the bitmap to render onto
     * @return whether the frame was rendered successfully
     */
    override fun renderFrame(frameNumber: Int, targetBitmap: Bitmap): Boolean {
        // Only IllegalStateException becomes false; any other exception from the compositor still
        // propagates to the caller.
        return try {
            frameRenderer.renderFrame(frameNumber, targetBitmap)
            true
        } catch (e: IllegalStateException) {
            // Logged only when the handler allows ERROR level; false is returned either way.
            if (FLog.isLoggable(Log.ERROR)) {
                FLog.e(
                    AnimatedFrameRenderer::class.java.simpleName,
                    "Rendering of frame unsuccessful. Frame number: $frameNumber", e)
            }
            false
        }
    }

    /** Frames are rendered at the new size from then on; the same size keeps the backend. */
    override fun setBounds(bounds: Rect?) {
        val newBackend = animatedDrawableBackend.forNewBounds(bounds)
        if (newBackend !== animatedDrawableBackend) {
            animatedDrawableBackend = newBackend
            frameRenderer = AnimatedImageCompositor(animatedDrawableBackend, fallbackEnabled, renderCallback)
        }
    }

    override val intrinsicWidth: Int
        get() = animatedDrawableBackend.width

    override val intrinsicHeight: Int
        get() = animatedDrawableBackend.height
}
