package common

import android.graphics.Bitmap

/** Stand-in for a consumer that reads a pooled bitmap before it is released; Fresco has no public type of this shape. */
fun interface BitmapConsumer {
    fun consume(bitmap: Bitmap)
}
