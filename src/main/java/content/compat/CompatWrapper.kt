/*
 * Packs several unrelated roles into one class: the kind number set by each constructor records
 * which role an instance plays, and delegate holds the object that role works through. Each role's
 * methods cast delegate to the type they expect, so calling a method meant for another kind fails
 * with a ClassCastException. The largest piece, decode, reads an encoded image's format and routes
 * it to a JPEG decoder, to optional GIF or animated WebP decoders, or to a fallback, all reached
 * through a MergedInternals delegate.
 */
package content.compat

import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import android.content.ClipData
import android.content.Context
import android.graphics.ColorSpace
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.WindowInsetsController
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.common.logging.FLog
import com.facebook.imageformat.ImageFormat
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.debug.CloseableReferenceLeakTracker
import com.facebook.imagepipeline.decoder.DecodeException
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo
import decoders.ImageDecoder
import formats.ImageFormats
import imagedata.BaseDecodedResult
import imagedata.DecodedResult
import imagedata.StaticBitmapImage
import internals.MergedInternals
import platform.Decoder
import store.ValueStore
import util.reference.CloseableReference
import util.reference.LeakListener
import util.reference.SharedReference

open class CompatWrapper : ContentInfoCompatImpl, LeakListener, ImageDecoder, AccessibilityViewCommand {
    /**
     * Fixed by the constructor; in this class only toString reads it, where 0 marks the
     * ContentInfo role.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped and mutable: each constructor stores the object for its role, and the kind-12 path
     * of the Int constructor leaves it null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores both values as given, with no check that delegate matches kind; the leak-tracker
     * constructor uses it with kind 4.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The ContentInfo getters forward to the wrapped object and need the kind-0 role.
     */
    override fun getClip(): ClipData {
        return (delegate as ContentInfo).getClip()
    }

    override fun onBeforeCreate() {
        delegate as CloseableReferenceLeakTracker
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val drawerLayout = delegate as DrawerLayout
        // Acts only when the drawer for this view is open and its lock mode is not 2; then it
        // closes the drawer with animation and reports true, otherwise false.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true)
            return true
        } else {
            return false
        }
    }

    override fun decode(
        encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions
    ): DecodedResult? {
        // Metadata is parsed before imageFormat is read, and parsed again before each later
        // metadata read.
        encodedImage.parseMetaData()
        val imageFormat: ImageFormat? = encodedImage.imageFormat
        // The cast fails unless this instance wraps a MergedInternals, which supplies every
        // decoder used below.
        val decoders = delegate as MergedInternals
        val isRounded: Boolean = false
        val colorSpace: ColorSpace?
        if (isRounded) {
            encodedImage.parseMetaData()
            colorSpace = encodedImage.colorSpace
        } else {
            colorSpace = null
        }

        // Formats are compared by identity against the ImageFormats constants, so a distinct but
        // equal ImageFormat object falls to the last branch.
        if (imageFormat === ImageFormats.JPEG) {
            // JPEG bytes go through decodeJpeg on the Decoder held in h, with the requested bitmap
            // config and length.
            val bitmapReference: CloseableReference = (decoders.h as Decoder).decodeJpeg(
                encodedImage, options.bitmapConfig, length, colorSpace
            )

            // If reading rotation or building the image throws, the new bitmap reference is closed
            // before the error propagates; on success it is closed after the image is built, so
            // this method releases its own handle on both paths.
            val image: BaseDecodedResult = try {
                encodedImage.parseMetaData()
                val rotationAngle = encodedImage.rotationAngle
                encodedImage.parseMetaData()
                val exifOrientation = encodedImage.exifOrientation
                val bitmapImage = StaticBitmapImage(
                    bitmapReference, qualityInfo, rotationAngle, exifOrientation
                )
                // The rounded flag goes into extras only when EXTRAS_KEYS lists is_rounded.
                if (BaseDecodedResult.EXTRAS_KEYS.contains("is_rounded")) {
                    bitmapImage.extras.put("is_rounded", isRounded)
                }
                bitmapImage
            } catch (e: Throwable) {
                CloseableReference.closeQuietly(bitmapReference)
                throw e
            }
            bitmapReference.close()
            return image
        } else if (imageFormat === ImageFormats.GIF) {
            encodedImage.parseMetaData()
            // A width or height of -1 ends in DecodeException; for example, width 100 with height
            // -1 skips every decoder and throws.
            if (encodedImage.width != -1) {
                encodedImage.parseMetaData()
                if (encodedImage.height != -1) {
                    // When c is null the image goes to the fallback b with only the options.
                    val gifDecoder = decoders.c as ImageDecoder?

                    return if (gifDecoder != null) gifDecoder.decode(
                        encodedImage, length, qualityInfo, options
                    ) else decoders.b(encodedImage, options)
                }
            }

            throw DecodeException("image width or height is incorrect", encodedImage)
        } else {
            if (imageFormat === ImageFormats.WEBP_ANIMATED) {
                // Animated WebP follows the GIF rule using g_2, but without the size check.
                val animatedDecoder = decoders.g_2 as ImageDecoder?

                return if (animatedDecoder != null) animatedDecoder.decode(
                    encodedImage, length, qualityInfo, options
                ) else decoders.b(encodedImage, options)
            } else if (imageFormat === ImageFormats.BINARY_XML) {
                // BINARY_XML yields no result rather than an error, while UNKNOWN throws.
                return null
            } else if (imageFormat === ImageFormat.UNKNOWN) {
                throw DecodeException("unknown image format", encodedImage)
            } else {
                return decoders.b(encodedImage, options)
            }
        }
    }

    override fun onLeak(reference: SharedReference, e1: Throwable?) {
        delegate as CloseableReferenceLeakTracker
        val value = reference.get()
        val objectClass: String
        // A cleared reference is still logged, with a placeholder instead of a class name.
        if (value != null) {
            objectClass = value.javaClass.name
        } else {
            objectClass = "<value is null>"
        }
        // Both identity hashes print in hex, and the stack section is empty when no throwable was
        // captured.
        FLog.w(
            "Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            objectClass,
            if (e1 == null) "" else Log.getStackTraceString(e1)
        )
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).getFlags()
    }

    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).getSource()
    }

    /**
     * These defaults report no virtual node, no focused node and no handled action; a subclass
     * overrides them to supply real ones.
     */
    open fun createNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    open fun findFocus(focus: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun toString(): String {
        when (kind) {
            // Only the ContentInfo role prints its wrapped value; every other kind uses the
            // default form.
            0 -> return "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    /**
     * The tracker is wrapped twice: this outer instance is kind 5 and its delegate is a new kind-4
     * wrapper holding the tracker.
     */
    constructor(tracker: CloseableReferenceLeakTracker?) {
        kind = 5
        delegate = CompatWrapper(4, tracker)
    }

    constructor(view: View?) {
        kind = 2
        // From API level R the view is also assigned to the controller after construction; earlier
        // levels get the base controller built from the view alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = WindowInsetsControllerImpl30(view)
            controller.view = view
            delegate = controller
        } else {
            delegate = WindowInsetsControllerImplBase(view)
        }
    }

    constructor(insetsController: WindowInsetsController?) {
        kind = 2
        // Built with no view; the controller receives only the platform insets controller.
        val controller = WindowInsetsControllerImpl30(null)
        controller.insetsController = insetsController
        delegate = controller
    }

    constructor(context: Context?, listener: GestureDetector.OnGestureListener) {
        kind = 1
        // The third argument is a null Handler.
        delegate = GestureDetector(context, listener, null)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 stores a new ValueStore, kind 12 leaves delegate null, and any other value
        // builds an accessibility node provider that receives this wrapper, the API 26 version
        // from Android O on.
        when (kind) {
            10 -> {
                val store = ValueStore()
                delegate = store
            }
            12 -> {
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    delegate = NodeProviderApi26(this)
                } else {
                    delegate = NodeProviderLegacy(this)
                }
            }
        }
    }

    constructor(info: ContentInfo) {
        kind = 0
        delegate = info
    }
}
