package app.animation

import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil

/**
 * The settings the animated-drawable factory builds its backends with. variant picks the backend
 * provider; both build the same backend.
 */
class AnimatedFactoryHolder(@JvmField val factory: Settings, @JvmField val variant: Int) {

    /** d: frames are downscaled to the drawable's size; g: the frame-timing helper, made on first use. */
    class Settings(@JvmField val d: Boolean) {
        @JvmField
        var g: AnimatedDrawableUtil? = null
    }
}
