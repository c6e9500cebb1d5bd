/*
 * Implements many unrelated callback and adapter interfaces in one class. Each method casts the
 * single target field to the type it needs and forwards to it, so only the methods that match the
 * target an instance was built with can run without a ClassCastException. The kind number picks
 * the default target in the one-argument constructor and picks what create() and build(factory)
 * produce; every other method ignores kind and depends only on target's type. Secondary
 * constructors pair fixed kinds with targets, for example 6 with an AnimatedDrawableBackend and 29
 * with a ContentInfo.Builder.
 */
package app.compat

import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.CascadingMenu
import androidx.appcompat.view.menu.CascadingMenuInfo
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.core.util.Pools
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.profileinstaller.DiagnosticsCallback
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.webkit.internal.WebViewProviderFactory
import animation.AnimatedFrameRenderer
import app.tasks.DispatchRunnable
import bolts.TaskCompletionSource
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.DecodeJobFactory
import com.bumptech.glide.load.engine.DiskCacheProvider
import com.bumptech.glide.load.engine.EngineListener
import com.bumptech.glide.load.engine.SimpleDecodeJob
import com.bumptech.glide.load.engine.SimpleEngineJob
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.resource.bitmap.ImageHeaderReader
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.util.pool.FactoryPools
import com.facebook.cache.common.CacheKey
import com.facebook.fresco.animation.backend.AnimationInformation
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.cache.ValueDescriptor
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.EdgeToEdgeCallback
import com.google.android.material.internal.RelativePadding
import com.google.android.material.internal.RelativePaddingInsetsListener
import com.google.android.material.internal.ViewUtils
import com.google.android.material.navigationrail.NavigationRailView
import com.seldelin.phone.fragments.PhoneCallLogFragmentBinding
import contacts.selector.ContactPhotoTask
import content.compat.ContentInfoBuilderCompat
import content.compat.ContentInfoCompat31Impl
import content.compat.ContentInfoCompatWrapper
import emoji.EmojiTextViewHelper
import internals.MergedInternals
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import modelloaders.DataOpener
import modelloaders.HttpGlideUrlLoader
import modelloaders.ModelLoader
import modelloaders.ModelLoaderFactory
import modelloaders.MultiModelLoaderFactory
import modelloaders.OpenerModelLoader
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/**
 * target is a var because the one-argument constructor replaces the null it starts with; kind
 * never changes after construction.
 */
class TypedDelegate(
    val kind: Int,
    var target: Any?
) :
    WebViewProviderFactory,
    RelativePaddingInsetsListener,
    FactoryPools.Factory<Any?>,
    MenuItemHoverListener,
    AccessibilityViewCommand,
    ModelLoaderFactory,
    Encoder<InputStream>,
    OnApplyWindowInsetsListener,
    DiagnosticsCallback,
    ImageHeaderReader,
    ValueDescriptor<Any?>,
    AnimationInformation,
    AnimatedImageCompositor.Callback,
    ContentInfoBuilderCompat {

    /**
     * Leaves target null, so any method that casts target throws until target is set some other
     * way.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 6 backs the AnimationInformation getters below, which all read from this backend.
     */
    constructor(animatedDrawableBackend: AnimatedDrawableBackend) : this(6, animatedDrawableBackend)

    /**
     * Only the delegate is stored; getSizeInBytes later unwraps each cache entry and measures its
     * value with it.
     */
    constructor(source: CountingMemoryCache<*, *>, delegate: ValueDescriptor<Any?>) : this(28, delegate)

    /**
     * Kind 0 wraps the view in an EmojiTextViewHelper and keeps the helper as target.
     */
    constructor(view: TextView) : this(0, EmojiTextViewHelper(view))

    /**
     * Kind 29 starts a platform ContentInfo.Builder, a class present from API 31; setLinkUri,
     * setExtras, setFlags and build() forward to it.
     */
    constructor(data: ClipData, source: Int) : this(29, ContentInfo.Builder(data, source))

    /**
     * Sets the default target for kind; unlisted kinds get a new task source.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            // The third argument true makes this an access-order map, where each get moves that
            // entry to the end, so iteration starts with the least recently used entry.
            26 -> target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            12 -> target = StringBuilder()
            // Kind 17 goes with build(factory), which wraps this DataOpener in an
            // OpenerModelLoader.
            17 -> target = DataOpener(7)
            // Kind 21 nests a kind-18 delegate whose target is the LruCache below; build(factory)
            // passes that nested delegate to HttpGlideUrlLoader.
            21 -> target = TypedDelegate(18)
            18 -> target = LruCache<Any?, Any?>(500L)
            // Kind 4 makes target a concurrent queue and runs DispatchRunnable(13, this) on a
            // one-thread scheduler every 500 ms. The executor is not kept in a field.
            4 -> {
                val service = Executors.newScheduledThreadPool(1)
                val queue = ConcurrentLinkedQueue<Any?>()
                // target is assigned before scheduling, so the first run, which starts with zero
                // delay, already sees the queue through this.
                target = queue
                service.scheduleAtFixedRate(
                    DispatchRunnable(
                        13,
                        this
                    ),
                    0L,
                    500L,
                    TimeUnit.MILLISECONDS
                )
            }
            else -> target = TaskCompletionSource<Any?>()
        }
    }

    /**
     * Grows padding by system insets on each edge the NavigationRailView allows, then applies the
     * result to the view as relative padding.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: RelativePadding): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        val railView = target as NavigationRailView
        val topSetting = railView.m
        // A null railView.m falls back to the rail's fitsSystemWindows; the bottom and start edges
        // below follow the same rule with n and o.
        val applyTop = topSetting ?: railView.fitsSystemWindows
        if (applyTop) {
            padding.b += systemInsets.top
        }
        val bottomSetting = railView.n
        val applyBottom = bottomSetting ?: railView.fitsSystemWindows
        if (applyBottom) {
            padding.d += systemInsets.bottom
        }
        val startSetting = railView.o
        val applyStart = startSetting ?: railView.fitsSystemWindows
        if (applyStart) {
            // The start edge follows layout direction: with left 0 and right 48, RTL adds 48 and
            // LTR adds 0.
            padding.a += if (ViewUtils.isLayoutRtl(view)) systemInsets.right else systemInsets.left
        }
        val start = padding.a
        val top = padding.b
        val end = padding.c
        val bottom = padding.d
        // setPaddingRelative takes a as start and c as end, so the end padding is applied as it
        // came in.
        view.setPaddingRelative(start, top, end, bottom)
        // The same insets object is returned, not a consumed copy.
        return insets
    }

    override fun setLinkUri(uri: Uri) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * The boundary factory's drop-data handler is used as an InvocationHandler for a dynamic proxy
     * that implements DropDataContentProviderBoundaryInterface and is defined in the boundary
     * utility's class loader.
     */
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface? {
        val dropDataProvider =
            (target as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        // If the factory has no handler, the method returns null instead of an empty proxy.
        val provider: Any? = if (dropDataProvider == null)
            null
        else
            DropDataContentProviderBoundaryInterface::class.java.cast(
                Proxy.newProxyInstance(
                    BoundaryInterfaceReflectionUtil::class.java.classLoader,
                    arrayOf(DropDataContentProviderBoundaryInterface::class.java),
                    dropDataProvider
                )
            )
        return provider as DropDataContentProviderBoundaryInterface?
    }

    /**
     * Builds the platform ContentInfo, then wraps it first in the API 31 implementation and then
     * in the compat wrapper.
     */
    override fun build(): ContentInfoCompatWrapper =
        ContentInfoCompatWrapper(ContentInfoCompat31Impl((target as ContentInfo.Builder).build()))

    /**
     * Dismisses the view as an accessibility action when behavior.w(view) returns true. It slides
     * the view one full width sideways and makes it transparent, then returns true. Otherwise it
     * returns false, so the action counts as not handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        return if (behavior.w(view)) {
            val layoutDirection: Int = view.layoutDirection
            var rtl = 0
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            if (layoutDirection == 1) {
                rtl = 1
            }
            val swipeDirection = behavior.i
            // The offset is negative for direction 0 in RTL or direction 1 in LTR, and positive
            // otherwise; a 300 px view with behavior.i == 1 in LTR moves by -300.
            val offset = if ((swipeDirection == 0 && rtl != 0) || (swipeDirection == 1 && rtl == 0)) {
                -view.width
            } else {
                view.width
            }
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            true
        } else false
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked. Asking for 10 from a
     * stream with 6 left returns 6. A byteCount of 0 returns 0 without reading.
     */
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var totalRead = 0
        var lastRead = 0
        while (totalRead < byteCount) {
            lastRead = (target as InputStream).read(buffer, totalRead, (byteCount - totalRead))
            if (lastRead == -1) break
            totalRead += lastRead
        }
        // Throws only when EOF is hit before any byte arrives; a partial read is returned as a
        // count.
        if (totalRead == 0 && lastRead == -1) throw ImageHeaderReader.EndOfFileException()
        return totalRead
    }

    /**
     * read() gives 0..255 or -1, so an unsigned byte always fits the Short.
     */
    override fun getUInt8(): Short {
        val read = (target as InputStream).read()
        if (read == -1) throw ImageHeaderReader.EndOfFileException()
        return read.toShort()
    }

    override fun getSizeInBytes(item: Any?): Int {
        // The item must be a CountingMemoryCache.Entry; the descriptor measures the value its
        // valueRef holds.
        return (target as ValueDescriptor<Any?>).getSizeInBytes((item as CountingMemoryCache.Entry<*, *>).valueRef.get())
    }

    /**
     * Swaps the dialog's edge-to-edge callback for one built from the new insets. The previous
     * dialog.r is removed from dialog.k.c0 first, and the contains check keeps the new one from
     * being added twice, so repeated inset passes leave exactly one registered.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as BottomSheetDialog
        val previous = dialog.r
        if (previous != null) {
            dialog.k.c0.remove(previous)
        }
        val edgeToEdge = EdgeToEdgeCallback(dialog.n, insets)
        dialog.r = edgeToEdge
        edgeToEdge.e(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.k
        val current = dialog.r
        val callbacks = behavior.c0
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    /**
     * Pool factory: kind 10 builds a SimpleDecodeJob from two fields of a DecodeJobFactory target.
     * Any other kind treats target as a PhoneCallLogFragmentBinding and builds a SimpleEngineJob
     * from four executors, two listeners and a pool.
     */
    override fun create(): Any? {
        when (kind) {
            10 -> {
                val holder = target as DecodeJobFactory
                return SimpleDecodeJob(
                    holder.g_2 as DiskCacheProvider,
                    holder.h as Pools.Pool<*>
                )
            }
            else -> {
                val holder = target as PhoneCallLogFragmentBinding
                return SimpleEngineJob(
                    (holder.c as GlideExecutor),
                    (holder.g_2 as GlideExecutor),
                    (holder.h as GlideExecutor),
                    (holder.i as GlideExecutor),
                    holder.j as EngineListener,
                    holder.k as EngineListener,
                    holder.l as Pools.Pool<*>
                )
            }
        }
    }

    override fun getUInt16(): Int {
        // Big-endian: Kotlin evaluates the left getUInt8 first, so bytes 0x12 then 0x34 give
        // 0x1234.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    override fun onResultReceived(resultCode: Int, data: Any?) {
        // For codes 6, 7 and 8, data must be null or a Throwable or the cast throws; every code is
        // then passed on as the receiver's result code.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Cancels all pending hover work, then looks up which entry of popup.m holds the hovered menu.
     * If it finds one, it posts a ContactPhotoTask 200 ms later, carrying the entry after it (null
     * when the hovered menu is the last).
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = target as CascadingMenu
        val handler: Handler = popup.k
        val fallback: CascadingMenuInfo? = null
        // A null token removes every callback and message on the handler, not just this menu's.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.m
        val size = infos.size
        var i = 0
        while (true) {
            if (i >= size) {
                // -1 marks a menu not found in popup.m, and the hover is then ignored.
                i = -1
                break
            }
            if (menu === (infos[i] as CascadingMenuInfo).b) {
                break
            }
            i++
        }
        if (i == -1) return
        i++
        val nextInfo: CascadingMenuInfo? = if (i < infos.size) infos[i] as CascadingMenuInfo else fallback
        // The menu is the token, so onItemHoverExit can cancel just this delayed task.
        handler.postAtTime(
            ContactPhotoTask(
                this,
                nextInfo, item, menu, 2
            ),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * These six getters forward AnimationInformation queries to the backend given to the kind-6
     * constructor.
     */
    override fun getFrameCount(): Int = (target as AnimatedDrawableBackend).frameCount

    override fun getLoopCount(): Int = (target as AnimatedDrawableBackend).loopCount

    override fun getFrameDurationMs(frameNumber: Int): Int = (target as AnimatedDrawableBackend).getDurationMsForFrame(frameNumber)

    override fun getLoopDurationMs(): Int = (target as AnimatedDrawableBackend).durationMs

    override fun width(): Int = (target as AnimatedDrawableBackend).width

    override fun height(): Int = (target as AnimatedDrawableBackend).height

    /** Kind 7: the compositor starts from frames the renderer's cache already holds. */
    override fun getCachedBitmap(frameNumber: Int) = (target as AnimatedFrameRenderer).bitmapFrameCache.getCachedFrame(frameNumber)

    /**
     * Intermediate composited frames are not kept.
     */
    override fun onIntermediateResult(frameNumber: Int, bitmap: Bitmap) {}

    /**
     * Adds or removes the key in owner.i while holding owner's monitor, so callers that lock the
     * same object see the set change as one step. Adding a key that is already there leaves the
     * set unchanged.
     */
    fun setListener(item: Any?, add: Boolean) {
        val listener = item as CacheKey?
        val owner = target as MergedInternals
        synchronized(owner) {
            if (add) {
                (owner.i as LinkedHashSet<Any?>).add(listener)
            } else {
                (owner.i as LinkedHashSet<Any?>).remove(listener)
            }
        }
    }

    override fun setExtras(bundle: Bundle) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val arrayPool = target as ArrayPool
        // Borrows a 64 KiB buffer from the pool; every exit path returns it with put.
        val buffer = arrayPool.get(65536, ByteArray::class.java)
        // written stays false, so an IOException returns false, while other throwables are
        // rethrown after cleanup.
        val written = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            // Copies in chunks of up to the pooled buffer size until read returns -1; data itself
            // is never closed here.
            var read = stream.read(buffer)
            while (read != -1) {
                output.write(buffer, 0, read)
                read = stream.read(buffer)
            }
            output.close()
        } catch (e: IOException) {
            try {
                output?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.put(buffer)
            return written
        } catch (e: Throwable) {
            try {
                output?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.put(buffer)
            throw e
        }
        // The stream was already closed inside the try; closing a FileOutputStream again has no
        // effect.
        try {
            output?.close()
        } catch (e: IOException) {
        }
        arrayPool.put(buffer)
        return true
    }

    /**
     * Removes only work posted with this menu as token, which is the delayed task onItemHoverEnter
     * queued for it.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        val popup = target as CascadingMenu
        popup.k.removeCallbacksAndMessages(menu)
    }

    /**
     * Skips up to count bytes and returns how many were skipped. With count 10 and 4 bytes left,
     * skip moves 4, the next skip returns 0, read hits EOF, and the result is 4.
     */
    override fun skip(count: Long): Long {
        val stream = target as InputStream
        if (count < 0) {
            return 0L
        }
        var remaining = count
        while (remaining > 0) {
            var skip = stream.skip(remaining)
            // A zero or negative skip does not prove EOF, so one byte is read to tell a stall from
            // the end.
            if (skip <= 0) {
                if (stream.read() == -1) break // we reached EOF
                skip = 1L
            }
            remaining -= skip
        }
        return count - remaining
    }

    /**
     * Kind 17 wraps its DataOpener. Every other kind expects target to be a nested TypedDelegate,
     * as kind 21 sets up.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            17 -> OpenerModelLoader(1, target as DataOpener)
            else -> HttpGlideUrlLoader(target as TypedDelegate)
        }
    }

    /**
     * Like setLinkUri and setExtras, this only changes the builder; nothing takes effect until
     * build().
     */
    override fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    fun setException(error: Exception) {
        // A task completes once: the first call stores the error and wakes its waiters; later
        // calls throw.
        (target as TaskCompletionSource<Any?>).setError(error)
    }
}
