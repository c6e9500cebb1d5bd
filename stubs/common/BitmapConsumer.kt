package common

import android.graphics.Bitmap

/** Stand-in for a Fresco bitmap consumer that reads a bitmap before it is released. */
fun interface BitmapConsumer {
    fun consume(bitmap: Bitmap)
}
