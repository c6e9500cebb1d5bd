/*
 * A single holder, created once when the object is first accessed.
 */
package bitmaps

import app.compat.TypedDelegate

/** Bitmaps queued for recycling; the holder recycles one every 500 ms. */
object BitmapRecycler {
    @JvmField
    val queueHolder = TypedDelegate(4)
}
