package app.animation

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl

/** Stand-in for the animated factory's backend-provider lambda (variant picks the backend it builds). */
class FactoryProvider(@JvmField val factory: AnimatedFactoryV2Impl, @JvmField val variant: Int)
