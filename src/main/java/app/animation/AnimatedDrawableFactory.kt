/*
 * Turns a decoded animated image into an AnimatedDrawable2 that plays it. createDrawable reads the
 * image result under the image's lock and wraps it in a backend that covers the full frame bounds.
 * It then adds a frame cache and a renderer, a frame preparer, and a preparation strategy chosen
 * by isEnabledSupplier. Last, it wraps the resulting BitmapAnimationBackend in an inactivity
 * check. The executors, clock, bitmap factory and memory cache given to the constructor are shared
 * by every drawable this factory builds. The holder's factory object is changed on first use.
 */
package app.animation

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import animation.AnimatedFrameRenderer
import app.compat.TypedDelegate
import app.media.ResourceHolder as LastFrameCache
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Supplier
import com.facebook.common.time.MonotonicClock
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.fresco.animation.backend.AnimationBackendDelegateWithInactivityCheck
import com.facebook.fresco.animation.bitmap.BitmapAnimationBackend
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import com.facebook.fresco.animation.bitmap.cache.AnimationFrameCacheKey
import com.facebook.fresco.animation.bitmap.cache.FrescoFrameCache
import com.facebook.fresco.animation.bitmap.preparation.BitmapFramePreparationStrategy
import com.facebook.fresco.animation.bitmap.preparation.DefaultBitmapFramePreparer
import com.facebook.fresco.animation.bitmap.preparation.FixedNumberBitmapFramePreparationStrategy
import com.facebook.fresco.animation.bitmap.preparation.FrameLoaderStrategy
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameLoaderFactory
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.animated.base.AnimatedImage
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl
import com.facebook.imagepipeline.animated.impl.AnimatedFrameCache
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableImage
import drawablefactory.ImageDrawableFactory
import editor.spans.NullCallbacks
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import suppliers.ValueSupplier

/**
 * Builds animated drawables only for CloseableAnimatedImage; createDrawable returns null for any
 * other image.
 */
class AnimatedDrawableFactory(
    factoryHolder: AnimatedFactoryHolder,
    scheduledExecutor: ScheduledExecutorService,
    executor: ExecutorService,
    clock: RealtimeSinceBootClock,
    bitmapFactory: PlatformBitmapFactory,
    memoryCache: CountingMemoryCache<CacheKey, CloseableImage>,
    placeholderA: Supplier<Int>,
    placeholderB: Supplier<Int>,
    enabledSupplier: ValueSupplier,
    prefetchSupplier: ValueSupplier,
    widthSupplier: ValueSupplier,
    heightSupplier: ValueSupplier,
) : ImageDrawableFactory {
    val scheduledExecutorService: ScheduledExecutorService
    val executorService: ExecutorService
    val monotonicClock: MonotonicClock
    val platformBitmapFactory: PlatformBitmapFactory
    /**
     * Memory cache handed to each AnimatedFrameCache, so cached frames of all drawables from this
     * factory go into the same cache.
     */
    val resourceReleaser: CountingMemoryCache<CacheKey, CloseableImage>
    /**
     * Read and cast to Boolean at three separate points in createDrawable; a value that is not a
     * Boolean throws ClassCastException there.
     */
    val isEnabledSupplier: ValueSupplier
    val isPrefetchSupplier: ValueSupplier
    val maxWidthSupplier: ValueSupplier
    val maxHeightSupplier: ValueSupplier
    val config: AnimatedFactoryHolder

    init {
        config = factoryHolder
        scheduledExecutorService = scheduledExecutor
        executorService = executor
        monotonicClock = clock
        platformBitmapFactory = bitmapFactory
        resourceReleaser = memoryCache
        isEnabledSupplier = enabledSupplier
        isPrefetchSupplier = prefetchSupplier
        maxWidthSupplier = widthSupplier
        maxHeightSupplier = heightSupplier
    }

    /**
     * Accepts exactly the images that createDrawable converts; null gives false.
     */
    override fun canHandle(image: CloseableImage?): Boolean {
        return image is CloseableAnimatedImage
    }

    override fun createDrawable(image: CloseableImage?): Drawable? {
        if (image !is CloseableAnimatedImage) {
            return null
        }
        // Both reads lock on the image so imageResult is taken while no other code synchronized on
        // it can change it; if imageResult is null, the !! on the next line throws
        // NullPointerException.
        val animatedImage: AnimatedImage? = synchronized(image) { image.imageResult?.image }
        val frameInfo = synchronized(image) { image.imageResult }!!
        // May be null; it falls back to ARGB_8888 further down, before the frame preparer is
        // built.
        var bitmapConfig: Bitmap.Config? = animatedImage?.getAnimatedBitmapConfig()
        val sizedImage = frameInfo.image
        val width = sizedImage.getWidth()
        val height = sizedImage.getHeight()
        // Frames are rendered into the full image bounds; for example, a 320×240 image gives
        // Rect(0, 0, 320, 240).
        val rect = Rect(0, 0, width, height)

        // Both variants build the backend the same way.
        val holder = config
        val backend: AnimatedDrawableBackendImpl = when (holder.variant) {
            1 -> {
                // The holder's factory is given an AnimatedDrawableUtil only when it has none and
                // keeps it, so later drawables reuse that same instance.
                val factory = holder.factory
                if (factory.g == null) {
                    factory.g = AnimatedDrawableUtil()
                }
                val util = factory.g
                AnimatedDrawableBackendImpl(util, frameInfo, rect, factory.d)
            }
            else -> {
                val factory = holder.factory
                if (factory.g == null) {
                    factory.g = AnimatedDrawableUtil()
                }
                val util = factory.g
                AnimatedDrawableBackendImpl(util, frameInfo, rect, factory.d)
            }
        }
        // This wrapped backend supplies frame information to both the FrameLoaderStrategy and the
        // BitmapAnimationBackend.
        val ac2dAnimationInfo = TypedDelegate(backend)

        // The frame caching strategy is fixed at 2.
        val caching = 2
        // With caching set to 2 the second branch runs: a FrescoFrameCache over an
        // AnimatedFrameCache keyed by frameInfo.hashCode(), built with false as its flag.
        val frameCache: BitmapFrameCache = when (caching) {
            1 -> {
                val cacheKey = AnimationFrameCacheKey(frameInfo.hashCode(), false)
                FrescoFrameCache(AnimatedFrameCache(cacheKey, resourceReleaser), true)
            }
            2 -> {
                val cacheKey = AnimationFrameCacheKey(frameInfo.hashCode(), false)
                FrescoFrameCache(AnimatedFrameCache(cacheKey, resourceReleaser), false)
            }
            3 -> {
                val lastFrameCache = LastFrameCache()
                lastFrameCache.position = -1
                lastFrameCache
            }
            else -> NullCallbacks()
        }

        // This one renderer is passed to the frame preparer, the loader strategy and the bitmap
        // backend alike.
        val frameRenderer = AnimatedFrameRenderer(frameCache, backend, isEnabledSupplier.value as Boolean)

        // Number of frames prepared ahead of time.
        val framesToPrepare = 3
        var fixedStrategy: FixedNumberBitmapFramePreparationStrategy? = null
        val framePreparer: DefaultBitmapFramePreparer?
        if (framesToPrepare > 0) {
            fixedStrategy = FixedNumberBitmapFramePreparationStrategy(framesToPrepare)
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888
            }
            framePreparer = DefaultBitmapFramePreparer(platformBitmapFactory, frameRenderer, bitmapConfig, executorService)
        } else {
            framePreparer = null
        }

        // When enabled, an on-demand FrameLoaderStrategy replaces the fixed strategy. Its loader
        // factory takes maxWidthSupplier's value as an Int, and its prefetch flag comes from
        // isPrefetchSupplier. Otherwise the fixed three-frame strategy is used, and both paths
        // keep the same framePreparer.
        val preparationStrategy: BitmapFramePreparationStrategy? = if (isEnabledSupplier.value as Boolean) {
            val loaderFactory = FrameLoaderFactory(
                platformBitmapFactory,
                maxWidthSupplier.value as Int,
            )
            FrameLoaderStrategy(
                frameInfo.source,
                ac2dAnimationInfo,
                frameRenderer,
                loaderFactory,
                isPrefetchSupplier.value as Boolean,
            )
        } else {
            fixedStrategy
        }

        val bitmapBackend = BitmapAnimationBackend(
            platformBitmapFactory,
            frameCache,
            ac2dAnimationInfo,
            frameRenderer,
            isEnabledSupplier.value as Boolean,
            preparationStrategy,
            framePreparer,
        )
        // bitmapBackend is passed both as the wrapped backend and as the listener told about
        // inactivity; the clock and scheduled executor drive the inactivity checks.
        val inactivityBackend = AnimationBackendDelegateWithInactivityCheck.createForBackend(
            bitmapBackend,
            bitmapBackend,
            monotonicClock,
            scheduledExecutorService,
        )
        // The drawable draws each frame through the inactivity-checking wrapper rather than
        // through bitmapBackend directly.
        return AnimatedDrawable2(inactivityBackend)
    }
}
