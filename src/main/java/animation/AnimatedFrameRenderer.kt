package animation

import android.graphics.Bitmap
import android.util.Log
import backend.AnimatedBackend
import cache.FrameBitmapCache
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor
import app.compat.TypedDelegate
import logging.LogConfig
import logging.LogPrinter

/**
 * Renders frames of the backend onto caller-supplied bitmaps through one compositor, reporting
 * failure as false instead of throwing.
 */
class AnimatedFrameRenderer(
    val bitmapFrameCache: FrameBitmapCache,
    var animatedDrawableBackend: AnimatedBackend,
    val fallbackEnabled: Boolean
) {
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
    fun renderFrame(frameNumber: Int, targetBitmap: Bitmap): Boolean {
        // Only IllegalStateException becomes false; any other exception from the compositor still
        // propagates to the caller.
        return try {
            frameRenderer.renderFrame(frameNumber, targetBitmap)
            true
        } catch (e: IllegalStateException) {
            // Logged only when the handler allows ERROR level; false is returned either way.
            if (LogConfig.handler.isLoggable(Log.ERROR)) {
                LogPrinter.log(Log.ERROR,
                    AnimatedFrameRenderer::class.java.simpleName,
                    "Rendering of frame unsuccessful. Frame number: $frameNumber", e)
            }
            false
        }
    }
}
