// Stand-in for Material's MaterialShapeDrawable (Material is not a dependency): a filled shape
// whose state [c] holds its elevation, the elevation of its parents, and an optional overlay.
package com.google.android.material.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

open class MaterialShapeDrawable : Drawable() {
    @JvmField
    val c = State()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    class State {
        /** Elevation overlay; [Overlay.a] tells whether it is on. */
        @JvmField
        var b: Overlay? = null

        @JvmField
        var elevation = 0f

        /** Elevation of the parents. */
        @JvmField
        var l = 0f
    }

    class Overlay(@JvmField val a: Boolean)

    /** Sets the elevation. */
    fun l(elevation: Float) {
        if (c.elevation != elevation) {
            c.elevation = elevation
            v()
        }
    }

    /** Redraws after a change of z. */
    fun v() {
        // Only invalidates; Material's also updates the shadow.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Fills bounds in default black; Material's draws its shape path in its fill colour.
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
