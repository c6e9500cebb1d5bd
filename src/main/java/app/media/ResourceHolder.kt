/*
 * Packs several unrelated roles into one holder, and the constructor used decides what payload and
 * position mean. As a frame cache, it keeps one cloned bitmap reference tagged with a frame
 * position, replaces it on each new rendered frame and hands out clones. As a transcoder, it
 * compresses with the format in payload at the quality in position. It also walks an array of
 * link-error recoverers, keeps a ring of recorded paths, and reads a state table from XML for
 * resolveConstraintId. Each method casts payload to its own type, so only the methods that match
 * the constructor used may be called; any other method throws on its cast.
 */
package app.media

import androidx.core.view.accessibility.AccessibilityViewCommand
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.SparseArray
import android.util.Xml
import android.view.View
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.facebook.common.internal.Preconditions
import com.facebook.common.memory.ByteArrayPool
import com.facebook.common.memory.Pool
import com.facebook.common.references.CloseableReference
import com.facebook.soloader.SoSource
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import frames.FrameBitmapCache
import recovery.LinkErrorRecovery
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ResourceHolder : FrameBitmapCache, LinkErrorRecovery, AccessibilityViewCommand, ResourceTranscoder<Bitmap, ByteArray> {
    /**
     * Holds the value for the current role: a bitmap reference, a compress format, a byte pool, a
     * bottom sheet, a recoverer array, a String ring or a SparseArray of states keyed by id.
     */
    var payload:Any?=null
    /**
     * Holds the integer for the current role: frame position (-1 when empty), compress quality,
     * pool buffer size, sheet state, next recoverer index, count of recorded paths or default
     * state id.
     */
    var position:Int=0

    /**
     * Takes the payload as given and starts position at 0, so a frame cache built here answers
     * contains(0) only once its reference is valid.
     */
    constructor(obj:Any?)
    {
        payload=obj
        position=0
    }
    /**
     * Closes the held reference (closeSafely accepts null) and sets position to -1, so cachedFrame
     * and contains match no position from 0 up afterwards.
     */
    @Synchronized
    fun recycle()
    {
        CloseableReference.closeSafely(payload as CloseableReference<*>?)
        payload=null
        position=-1
    }
    @Synchronized
    override fun fallbackFrame():CloseableReference<Bitmap>? {
        return CloseableReference.cloneOrNull(payload as CloseableReference<Bitmap>?)
    }
    /**
     * Applies position as the target state of the bottom sheet in payload and always reports the
     * command as handled.
     */
    override fun perform(direction:View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (payload as BottomSheetBehavior<*>).setState(position)
        return true
    }
    @Synchronized
    override fun clear() {
        recycle()
    }
    override fun onFramePrepared(loggingId:Int,bitmapReference:CloseableReference<Bitmap>){
        // Only rendered frames are kept.
    }
    /**
     * Compresses the bitmap with the format in payload and the quality in position. For example,
     * the id 8 constructor gives JPEG at 100. The input is recycled afterwards, so the caller must
     * not use it again.
     */
    override fun transcode(inputImage: Resource<Bitmap>, options: Options): Resource<ByteArray> {
        val encodedImageOutputStream = ByteArrayOutputStream()
        val bitmap =
            inputImage.get() as Bitmap
        bitmap.compress(
            payload as Bitmap.CompressFormat,
            position,
            encodedImageOutputStream
        )
        inputImage.recycle()
        return BytesResource(encodedImageOutputStream.toByteArray())
    }
    /**
     * Checks the result for null before storing it together with the given int.
     */
    constructor(result:ConnectionResult,pos:Int)
    {
        Preconditions.checkNotNull(result)
        payload=result
        position=pos
    }
    /**
     * Picks a preset by id. 8 gives JPEG at quality 100 for transcode. 5 gives a one-element list
     * holding null with position 1. Any other id gives an empty ring of five path slots for
     * recordBaseApkPath.
     */
    constructor(id:Int)
    {
        if(id==8)
        {
            payload=Bitmap.CompressFormat.JPEG
            position=100
        }
        else if(id==5)
        {
            position=1
            payload=Collections.singletonList(null)
        }
        else
        {
            payload=arrayOfNulls<String>(5)
            position=0

        }
    }
    /**
     * Copies the whole stream through one buffer borrowed from the pool in payload, with position
     * as the read length. Exactly the bytes read are written, and the buffer goes back to the pool
     * in finally even when a read or write throws. Position must be positive so that reads can
     * reach end of stream.
     */
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, os: OutputStream) {
        val chunkPool:Pool<ByteArray> = payload as ByteArrayPool
        val ioByteBuffer = position
        val buffer = chunkPool[ioByteBuffer] as ByteArray?
        try {
            var count: Int
            while (inputStream.read(buffer!!, 0, ioByteBuffer).also { count = it } != -1) {
                os.write(buffer, 0, count)
            }
        } finally {
            chunkPool.release(buffer!!)
        }
    }
    /**
     * Pairs a bottom sheet with the state that perform applies to it.
     */
    constructor(bottomSheetBehavior:BottomSheetBehavior<*>,pos:Int)
    {
        payload=bottomSheetBehavior
        position=pos
    }
    /**
     * Reads a StateSet element. The defaultState attribute sets position, and it stays -1 when the
     * attribute is absent. Each State is stored by its id, and each Variant is added to the latest
     * State; a Variant that comes before any State is parsed and dropped. Parsing ends at the
     * closing StateSet tag or at end of document, and parse or IO errors end it quietly while
     * keeping what was read.
     */
    constructor(context: Context, xmlParser: XmlResourceParser) {
        position=-1
        payload=SparseArray<StateEntry>()
        val attrs = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), Styleable.StateSet)
        val N = attrs.indexCount
        for (i in 0 until N) {
            val attr = attrs.getIndex(i)
            if (attr == Styleable.StateSet_defaultState) {
                position = attrs.getResourceId(attr, position)
            }
        }
        attrs.recycle()
        try {
            var type = xmlParser.eventType
            var sSet: StateEntry? = null
            while (type != XmlPullParser.END_DOCUMENT) {
                when (type) {
                    XmlPullParser.START_DOCUMENT -> {}
                    XmlPullParser.START_TAG -> {
                        val tagName = xmlParser.name
                        val tagType = when (tagName) {
                            "StateSet" -> {
                                type_stateSet
                            }
                            "State" -> {
                                type_state
                            }
                            "Variant" -> {
                                type_variant
                            }
                            "LayoutDescription" -> {
                                type_layoutDescription
                            }
                            else -> {
                                -1
                            }
                        }
                        when (tagType) {
                            type_layoutDescription -> {}
                            type_stateSet -> {}
                            type_state -> {
                                // A later State with the same id replaces the earlier one in the
                                // map, and following Variants attach to the newer one.
                                val state = StateEntry(context, xmlParser)
                                sSet = state
                                (payload as SparseArray<StateEntry>).put(
                                    state.id, state
                                )
                            }
                            type_variant -> {
                                val set = sSet
                                val variant = VariantEntry(context, xmlParser)
                                if (set != null) {
                                    set.variants.add(variant)
                                }
                            }
                            else -> {}
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // The closing StateSet tag ends this element
                        if ("StateSet" == xmlParser.name) {
                            break
                        }
                    }
                    else -> {}
                }
                type = xmlParser.next()
            }
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {
        }
    }
    @Synchronized
    override fun takeFrame(): CloseableReference<Bitmap>? {
        var closeableReference:CloseableReference<Bitmap>?;
        try
        {
            closeableReference= CloseableReference.cloneOrNull(payload as CloseableReference<Bitmap>?)
        }
        finally {
            this.recycle()
        }
        return closeableReference
    }
    @Synchronized
    override fun onFrameRendered(
        position: Int,
        closeableReference: CloseableReference<Bitmap>
    ) {
        // When the new reference's value is the held one's, the held reference and its position
        // are kept unchanged.
        if (payload != null && closeableReference.get() == (payload as CloseableReference<Bitmap>?)!!.get()) {

            return
        }
        // Otherwise the old reference is closed and a clone of the new one is kept, so the caller
        // still owns the reference it passed.
        CloseableReference.closeSafely(payload as CloseableReference<*>?)
        payload= CloseableReference.cloneOrNull(closeableReference)
        this.position=position
    }
    @Synchronized
    override fun cachedFrame(position: Int): CloseableReference<Bitmap>? {
        return if (this.position == position) CloseableReference.cloneOrNull(payload as CloseableReference<Bitmap>?) else null
    }
    @Synchronized
    override fun contains(position: Int): Boolean {
        return this.position == position && CloseableReference.isValid(payload as CloseableReference<*>?)
    }
    override fun recover(e: UnsatisfiedLinkError, loadableSoloaders: Array<SoSource>): Boolean {
        // position is the next recoverer index. It advances past each one that fails, so a later
        // call resumes there. Once it passes the last one, this returns false at once.
        while (position < (payload as Array<LinkErrorRecovery>).size) {
            if((payload as Array<LinkErrorRecovery>)[position++].recover(
                    e,
                    loadableSoloaders
                )) return true
        }
        return false
    }
    fun resolveConstraintId(id:Int): Int {
        // Picks the state for the id, then its first variant that matches
        val oSet=payload as SparseArray<StateEntry>
        var sSet: StateEntry?
        if (-1 == id) {
            var first = oSet[-1]
            if (id == -1)
                first = oSet.valueAt(0)
            sSet = first
        } else {
            sSet = oSet[id]
        }
        // An id with no stored state resolves to -1.
        if (sSet == null) {

            return -1
        }
        // Each variant is tested with -1 for both sizes, and the first one that matches wins.
        var match = -1
        for (i in sSet.variants.indices) {
            val stateElement =  sSet.variants[i] as VariantEntry
            if (stateElement.matches(-1f, -1f)) {
                match = i
                break
            }
        }
        // With id -1 and no matching variant, the result is -1; with a given id and no match, the
        // state's own layoutId is returned.
        return if (-1 == id && -1 == match) {

            -1
        } else {
            if (match == -1) sSet.layoutId else (sSet.variants[match] as VariantEntry).layoutId
        }
    }
    @Synchronized
    fun recordBaseApkPath(path: String):Boolean {
        for (baseApkPath in payload as Array<String>) {
            if (path == baseApkPath) {
                return false
            }
        }
        describeRecordedPaths(
            StringBuilder()
                .append("Recording new base apk path: ")
                .append(path)
                .append(
                    "\n"
                )
        )
        // The paths are kept in a ring, the oldest one is overwritten
        val recordIndex = position % (payload as Array<String>).size
        (payload as Array<String>)[recordIndex] = path
        position++
        return true
    }
    @Synchronized
    fun describeRecordedPaths(sb: StringBuilder) {
        sb.append("Previously recorded ").append(position)
            .append(" base apk paths.")
        if (position > 0) {
            sb.append(" Most recent ones:")
        }
        for (i in (payload as Array<String>).indices) {
            val index = position - i - 1
            if (index < 0) {
                continue
            }
            val apkPath = (payload as Array<String>)[index % (payload as Array<String>).size]
            sb.append("\n")
                .append(apkPath)
                .append(" (")
                .append(if (File(apkPath).exists()) "exists" else "does not exist")
                .append(")")
        }
    }
    /**
     * Tag kinds used while parsing StateSet XML; only State and Variant produce entries.
     */
    companion object
    {
        private const val type_layoutDescription = 0
        private const val type_stateSet = 1
        private const val type_state = 2
        private const val type_variant = 3
    }
    /**
     * Leaves payload null and position 0.
     */
    constructor()
}
