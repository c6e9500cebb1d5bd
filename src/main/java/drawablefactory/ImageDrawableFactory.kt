/*
 * Pairs a check on a decoded image with building its drawable; both take null, and the drawable
 * returned may be null.
 */
package drawablefactory

import android.graphics.drawable.Drawable
import com.facebook.imagepipeline.image.CloseableImage

/** Makes a drawable for the decoded images it can handle. */
interface ImageDrawableFactory {
    fun canHandle(image: CloseableImage?): Boolean

    fun createDrawable(image: CloseableImage?): Drawable?
}
