package com.facebook.fresco.animation.factory

import animated.AnimatedImageBuilder
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory

/**
 * Stand-in for Fresco's AnimatedFactoryV2Impl (the animated-drawable module is not a dependency):
 * its lazily made image builder (e), bitmap factory (a) and renderer choice (k).
 */
class AnimatedFactoryV2Impl(@JvmField val a: PlatformBitmapFactory?, @JvmField val k: Boolean) {
    @JvmField var e: AnimatedImageBuilder? = null
}
