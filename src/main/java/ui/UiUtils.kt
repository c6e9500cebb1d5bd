/*
 * Gathers static helpers in the companion object for views, XML, contact photos and shadows, while
 * subclasses supply the abstract instance members. XML is written through writeXml, which
 * toXmlString wraps, and read through parseXml. Contact photos come from the Contacts provider,
 * either as a display-photo file stream or as a blob copied into memory. getPhotoSource shares one
 * ServiceConnector, held in connector, across all callers. Font typefaces are loaded from assets
 * on first request and cached in companion fields. createRevealAnimator needs the widget's reveal
 * info to be set before it is called.
 */
package ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Base64
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.ViewCompat
import app.io.CursorUtils
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Preconditions
import com.google.android.material.circularreveal.CircularRevealEvaluator
import com.google.android.material.circularreveal.CircularRevealProperty
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.seldelin.shared.BaseApplication
import common.ContactListener
import connection.ServiceConnector
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.TransformerFactoryConfigurationError
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import remote.PhotoSource

/**
 * Subclasses implement the abstract members; every helper below lives in the companion object and
 * needs no instance.
 */
abstract class UiUtils {
    abstract fun wrapTransformation(transformation: TransformationMethod): TransformationMethod?

    abstract fun applyInputFilters(
        filters: Array<InputFilter?>): Array<InputFilter?>?

    abstract val isEnabled: Boolean

    abstract fun setIconSize(iconSize: Int)

    abstract fun setTypefaceStyle(typeface: Typeface, typefaceStyle: Boolean)

    abstract fun setCapsEnabled(capsEnabled: Boolean)

    abstract fun setSelectable(selectable: Boolean)

    companion object {

        // Passes an empty property map, so the transformer's default output settings apply. A
        // TransformerException is rethrown inside a RuntimeException, so callers handle no checked
        // exception.
        fun toXmlString(node: Node): String {
            val xmlSettings = HashMap<String, String>()
            try {
                val sw = StringWriter()
                writeXml(node, sw, xmlSettings)
                return sw.toString()
            } catch (e: TransformerException) {
                throw RuntimeException(e)
            }
        }

        // Builds a new Transformer on each call and wraps any failure to build one in a
        // RuntimeException. A TransformerException from the final transform still reaches the
        // caller.
        @Throws(TransformerException::class)
        fun writeXml(node: Node?, writer: StringWriter,
                properties: HashMap<String, String>) {
            val transformer: Transformer
            try {
                transformer = TransformerFactory.newInstance().newTransformer()
            } catch (e: TransformerConfigurationException) {
                throw RuntimeException(e)
            } catch (e: TransformerFactoryConfigurationError) {
                throw RuntimeException(e)
            }

            // Set transformer key-value properties.
            for ((key, value) in properties) try {
                // Each property is applied on its own. A key or value the transformer rejects with
                // IllegalArgumentException is skipped, and the rest still apply.
                transformer.setOutputProperty(key, value)
            } catch (ignored: IllegalArgumentException) {
            }
            transformer.transform(DOMSource(node), StreamResult(writer))
        }

        // Returns how many of length items fit between offset and maxOffset, never less than 0.
        // Example: with length 5 and maxOffset 10, offset 8 gives 2, offset 12 gives 0, and offset
        // 2 gives 8, which is capped to 5.
        fun boundedLength(
            offset: Int, length: Int, maxOffset: Int): Int {
            return maxOf(0, maxOffset - offset)
                .coerceAtMost(length)
        }

        // Filled by getBrandsTypeface on its first call. regularTypeface and solidTypeface are
        // filled the same way by their own getters.
        var brandsTypeface: Typeface? = null

        var regularTypeface: Typeface? = null

        var solidTypeface: Typeface? = null

        // Set by the first getPhotoSource call and reused by every later caller.
        var connector: ServiceConnector? = null

        // GONE, unlike INVISIBLE, also frees the view's layout space. @JvmStatic lets Java call
        // hide and show as static methods.
        @JvmStatic
        fun hide(view: View) {
            view.visibility = View.GONE
        }

        @JvmStatic
        fun show(view: View) {
            view.visibility = View.VISIBLE
        }

        fun setVisible(
            subject: View,
            visible: Boolean) {
            if (visible) {
                show(subject)
            } else {
                hide(subject)
            }
        }

        // Checks that count items fit within length starting at offset, and within otherLength
        // starting at otherOffset, and that no count or offset is negative. Any breach throws
        // IllegalArgumentException with the values filled into the message. Example: offset 3 with
        // count 4 fails against length 6, since 7 > 6.
        fun checkRange(
            offset: Int, otherLength: Int, otherOffset: Int, count: Int,
            length: Int) {
            Preconditions.checkArgument(count >= 0, "count (%d) ! >= 0", count)
            Preconditions.checkArgument(offset >= 0, "offset (%d) ! >= 0", offset)
            Preconditions.checkArgument(otherOffset >= 0,
                "otherOffset (%d) ! >= 0", otherOffset)
            Preconditions.checkArgument(offset + count <= length,
                "offset (%d) + count (%d) ! <= %d", offset, count, length)
            Preconditions.checkArgument(otherOffset + count <= otherLength,
                "otherOffset (%d) + count (%d) ! <= %d", otherOffset, count, otherLength)
        }

        /**
         * For a widget containing a circular reveal clip, this creates and returns an animator that
         * animates both the widget's reveal info and a circular clip reveal of the widget.
         */
        fun createRevealAnimator(
            widget: CircularRevealWidget, centerX: Float, centerY: Float,
            maxRadius: Float): AnimatorSet {
            // Animates widget through CircularRevealProperty.a with CircularRevealEvaluator.b
            // toward a new RevealInfo built from the given center and maxRadius. This animator is
            // created before the null check below runs.
            val revealInfoAnimator = ObjectAnimator.ofObject(widget,
                CircularRevealProperty.a,
                CircularRevealEvaluator.b,
                com.google.android.material.circularreveal.RevealInfo(centerX, centerY, maxRadius))
            val revealInfo = widget.revealInfo
                ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            // The clip grows from a start radius taken from the widget's current reveal info up to
            // maxRadius. The center is truncated to whole pixels, so 10.9 becomes 10. The cast
            // throws ClassCastException if the widget is not a View.
            val clipRevealAnimator = ViewAnimationUtils.createCircularReveal(widget as View,
                centerX.toInt(), centerY.toInt(), revealInfo.c, maxRadius)
            val animatorSet = AnimatorSet()
            // Both animators start at the same moment, which keeps the reveal info and the clip in
            // step.
            animatorSet.playTogether(revealInfoAnimator, clipRevealAnimator)
            return animatorSet
        }

        // Only flag 1 selects cut corners; 0 and any other value, such as 2 or -1, give rounded
        // corners.
        fun createShadowStrategy(backgroundFlags: Int): CornerTreatment {
            return when (backgroundFlags) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        // Returns a one-element list. It holds the key's raw URI string when
        // isResourceIdForDebugging is true, and otherwise the hashed key from sha1Key.
        fun buildPhotoUriList(contactKey: CacheKey): ArrayList<String?> {
            try {
                val keys = ArrayList<String?>(1)
                keys.add(if (contactKey.isResourceIdForDebugging) contactKey.uriString
                else sha1Key(contactKey))
                return keys
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
        }

        // The first call builds the shared connector with callback and starts connecting. Later
        // calls only add a non-null callback to its listeners, locking that list while they do.
        @JvmStatic
        fun getPhotoSource(reconnect: Boolean,
                callback: ContactListener?): PhotoSource? {
            if (connector == null) {
                val connector = ServiceConnector(callback,
                    ComponentName(ServiceConnector.PACKAGE_NAME,
                        ServiceConnector.SERVICE_CLASS_NAME))
                connector.connect()
                UiUtils.connector = connector
            } else if (callback != null) {
                synchronized(connector!!.listeners) {
                    connector!!.listeners.add(callback)
                }
            }
            if (connector == null) {
                return null
            }
            val photoSource = connector!!.photoSource
            // A null photoSource is returned even when reconnect starts a new connection, so
            // callers must expect null and may ask again later.
            if (photoSource == null && reconnect) {
                connector!!.connect()
            }
            return photoSource
        }

        // Loads the font asset only while the cache is empty. context is read only then and must
        // be non-null, or the !! throws NullPointerException. Later calls ignore context and
        // return the cached typeface.
        fun getBrandsTypeface(context: Context?): Typeface? {
            if (brandsTypeface == null) {
                synchronized(UiUtils::class.java) {
                    brandsTypeface = Typeface.createFromAsset(context!!.assets, "fonts/fa-brands-400.ttf")
                }
            }
            return brandsTypeface
        }

        fun getRegularTypeface(context: Context?): Typeface? {
            if (regularTypeface == null) {
                synchronized(UiUtils::class.java) {
                    regularTypeface = Typeface.createFromAsset(context!!.assets, "fonts/fa-regular-400.ttf")
                }
            }
            return regularTypeface
        }

        fun getSolidTypeface(context: Context?): Typeface? {
            if (solidTypeface == null) {
                synchronized(UiUtils::class.java) {
                    solidTypeface = Typeface.createFromAsset(context!!.assets, "fonts/fa-solid-900.ttf")
                }
            }
            return solidTypeface
        }

        /**
         * Opens the display photo of a contact by the contact's id.
         *
         * @param photoId the id of the contact
         * @return an InputStream of the photo, or null if no photo is available.
         */
        fun openDisplayPhoto(photoId: Long): FileInputStream? {
            try {
                // Builds the display_photo URI under Contacts.CONTENT_URI, using photoId as the
                // contact id. A missing photo raises FileNotFoundException and yields null with no
                // log entry. Any other failure is logged before null is returned. The caller must
                // close the returned stream.
                val uri = Uri.withAppendedPath(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, photoId),
                    "display_photo")
                val fd = BaseApplication.instance.contentResolver.
                    openAssetFileDescriptor(uri, "r")
                return fd?.createInputStream()
            } catch (e: FileNotFoundException) {
                return null
            } catch (e: Exception) {
                BaseApplication.logError("ContactPhotoHelper.openDisplayPhoto", e)
                return null
            }
        }

        fun openPhotoStream(
            photoID: Long): ByteArrayInputStream? {
            var cursor: Cursor? = null
            try {
                // Queries the Photo directory under the contact and reads only column DATA15 as a
                // blob. Query exceptions are not caught here and reach the caller.
                cursor = BaseApplication.instance.contentResolver
                    .query(Uri.withAppendedPath(ContentUris
                        .withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                            photoID), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY),
                        arrayOf(ContactsContract.Data.DATA15),
                        null, null, null)
                if (cursor == null || !cursor.moveToFirst()) {
                    return null
                }
                val blob = cursor.getBlob(0) ?: return null
                // The blob is already copied into memory, so the stream stays readable after the
                // cursor is closed.
                return ByteArrayInputStream(blob)
            } finally {
                // Runs on every path, including the early returns and exceptions. The cursor is
                // still null here if the query itself threw.
                CursorUtils.closeQuietly(cursor)
            }
        }

        // SHA-1 has fixed-length 160-bit, 20 bytes.
        fun sha1Key(contactKey: CacheKey): String {
            // Hashes the UTF-8 bytes of the key's URI string, then encodes the 20-byte digest as
            // URL-safe Base64 with no padding or line breaks, which gives a 27-character string.
            val bytes = contactKey.uriString.toByteArray(Charset.forName("UTF-8"))
            try {
                val messageDigest = MessageDigest.getInstance("SHA-1")
                messageDigest.update(bytes, 0, bytes.size)
                return Base64.encodeToString(messageDigest.digest(), Base64.URL_SAFE or Base64.NO_PADDING
                        or Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        fun setStatusBarLight(window: Window, lightStatusBar: Boolean) {
            // Light status bars get dark icons. From R on, the insets controller sets the
            // appearance; below R, the decor view's flag bit is edited directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The second argument is a mask, so only the light-status-bar bit is written, and
                // passing 0 clears it. If insetsController is null, the change is skipped.
                window.insetsController?.setSystemBarsAppearance(
                    if (lightStatusBar) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            } else {
                val decorView: View = window.decorView
                var flags = decorView.systemUiVisibility
                flags = if (lightStatusBar) {
                    // Only the light-status-bar flag changes. Light sets it, dark clears it, and
                    // all other bits are kept.
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                decorView.systemUiVisibility = flags
            }
        }

        /** Sets the elevation of the background of a view group, if it is a [MaterialShapeDrawable].
         * @param viewGroup whose background is updated.
         * @param shadowValue the elevation to set.
         */
        fun setShadowElevation(viewGroup: ViewGroup, shadowValue: Float) {
            val background = viewGroup.background
            if (background is MaterialShapeDrawable) {
                background.l(shadowValue)
            }
        }

        fun updateShadowOffset(
            view: View,
            shadowDrawableWrapper: MaterialShapeDrawable) {
            // Sums the elevation of every View ancestor. Example: parents giving 2 and 3 yield 5. v()
            // is called only when that sum changes.
            val shadowConfig = shadowDrawableWrapper.c.b
            // Nothing changes when shadowDrawableWrapper.c.b is null or when its a is false.
            if (shadowConfig != null) {
                if (shadowConfig.a) {
                    var offset = 0f
                    // The walk starts at the parent, so the view's own elevation is not counted.
                    // It stops at the first parent that is not a View.
                    var parent = view.parent
                    while (parent is View) {
                        offset += ViewCompat.getElevation(parent)
                        parent = parent.parent
                    }
                    if (shadowDrawableWrapper.c.l != offset) {
                        shadowDrawableWrapper.c.l = offset
                        shadowDrawableWrapper.v()
                    }
                }
            }
        }

        // The stored sum is refreshed only when this method or updateShadowOffset runs, so a later
        // change to an ancestor's elevation needs another call. A background that is not a
        // MaterialShapeDrawable is ignored.
        fun refreshShadow(viewGroup: ViewGroup) {
            val background = viewGroup.background
            if (background is MaterialShapeDrawable) {
                updateShadowOffset(viewGroup, background)
            }
        }

        // Parses with namespaces on and comments dropped. IOException and SAXException reach the
        // caller, while a failure to build the parser is wrapped in a RuntimeException.
        @Throws(IOException::class, SAXException::class)
        fun parseXml(stringReader: StringReader): Document {
            val inputSource = InputSource(stringReader)
            val documentBuilderFactory = DocumentBuilderFactory.newInstance()
            documentBuilderFactory.isNamespaceAware = true
            documentBuilderFactory.isIgnoringComments = true
            val features = HashMap<String, Boolean>()
            // Make parsing safe.
            features["http://apache.org/xml/features/disallow-doctype-decl"] = true
            features["http://xml.org/sax/features/external-general-entities"] = false
            features["http://xml.org/sax/features/external-parameter-entities"] = false
            features["http://apache.org/xml/features/nonvalidating/load-external-dtd"] = false
            // Each feature is set on its own. A feature the parser implementation rejects is
            // skipped, that setting stays at its default, and the rest still apply.
            for ((key, value) in features) {
                try {
                    documentBuilderFactory.setFeature(key, value)
                } catch (ignored: ParserConfigurationException) {
                }
            }
            // XInclude processing stays off, and entity references are not expanded in the built
            // document.
            documentBuilderFactory.isXIncludeAware = false
            documentBuilderFactory.isExpandEntityReferences = false
            val documentBuilder: DocumentBuilder
            try {
                documentBuilder = documentBuilderFactory.newDocumentBuilder()
            } catch (e: ParserConfigurationException) {
                throw RuntimeException(e)
            }
            return documentBuilder.parse(inputSource)
        }
    }
}
