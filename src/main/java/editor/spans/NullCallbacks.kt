/*
 * Gathers several library callback interfaces in one class, plus a static helper that deletes
 * removable spans around the text cursor. The instance methods hold no state and do not depend on
 * each other; the helper works only on the Editable and InputConnection passed in.
 * deleteSpansInSelection first computes a range around a collapsed cursor, optionally counting a
 * surrogate pair as one character, then grows that range to cover every DeletableSpan it touches
 * and deletes it inside a batch edit.
 */
package editor.spans

import android.graphics.Bitmap
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import bitmaps.BitmapCallbacks
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.pool.FactoryPools
import com.facebook.common.references.CloseableReference
import com.facebook.soloader.AsyncInitSoSource
import com.facebook.soloader.KnownDirectorySoSource
import com.facebook.soloader.SoLoaderULError
import com.facebook.soloader.SoSource
import com.facebook.soloader.UnpackLock
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Objects
import requests.ErrorCallbacks
import textspans.DeletableSpan

/**
 * Implements every callback interface as a no-op: lookups report nothing, and the only calls that
 * act are addListener, create and recover.
 */
class NullCallbacks : FactoryPools.Factory<Any>, BitmapCallbacks, DiskCache,
    Lifecycle, ErrorCallbacks {

    constructor(capacity: Int) {
        LinkedHashSet<Any?>(capacity)
    }

    override fun removeListener(request: LifecycleListener) {
    }

    override fun takeFrame(): CloseableReference<Bitmap>? {
        return null
    }

    override fun put(source: Key?, listener: DiskCache.Writer?) {
    }

    override fun clear() {
    }

    override fun onFrameRendered(frameNumber: Int, bitmapReference: CloseableReference<Bitmap>) {
    }

    override fun addListener(request: LifecycleListener) {
        // A listener is started at once on registration, and removeListener does nothing, so this
        // class never calls onStop.
        request.onStart()
    }

    override fun onFramePrepared(frameNumber: Int, bitmapReference: CloseableReference<Bitmap>) {
    }

    override fun fallbackFrame(): CloseableReference<Bitmap>? {
        return null
    }

    override fun create(): Any {
        // Each call returns a new empty list, so pooled instances never share one.
        return ArrayList<Any?>()
    }

    override fun cachedFrame(frameNumber: Int): CloseableReference<Bitmap>? {
        return null
    }

    /**
     * Returns true on every path, even when no source is handled or locking fails.
     */
    override fun recover(ule: UnsatisfiedLinkError?, sources: Array<SoSource>): Boolean {
        val soName = if (ule is SoLoaderULError) ule.soName else null
        // the message parts are built but not logged
        Objects.toString(ule)
        if (soName != null) {
            ", retrying for specific library " + soName
        }
        for (source in sources) {
            // Only AsyncInitSoSource entries are handled: after b is called, the lock on dso_lock
            // in the directory read from a is taken and released at once, and any exception from
            // it is swallowed.
            if (source is AsyncInitSoSource) {
                val src: KnownDirectorySoSource = source
                source.b()
                val dir = src.a
                val lockFile = File(dir, "dso_lock")
                try {
                    UnpackLock.lock(dir, lockFile).close()
                } catch (exception: Exception) {
                    Objects.toString(dir)
                }
            }
        }
        return true
    }

    override fun contains(frameNumber: Int): Boolean {
        return false
    }

    override fun get(source: Key?): File? {
        return null
    }

    override fun delete(key: Key?) {
    }

    constructor()

    companion object {

        @JvmField
        var INSTANCE: NullCallbacks? = null

        /**
         * Deletes every [DeletableSpan] touching the range [selectionStart - before, selectionEnd + after).
         *
         * @param batchEditor wraps the deletion in a batch edit
         * @param editable the text to edit
         * @param before number of chars before the cursor
         * @param after number of chars after the cursor
         * @param countSurrogates if count surrogates as one char
         * @return whether any span was deleted
         */
        @JvmStatic
        fun deleteSpansInSelection(
            batchEditor: InputConnection?,
            editable: Editable?, before: Int, after: Int, countSurrogates: Boolean
        ): Boolean {
            // A null editable or a negative count returns false before the selection is read.
            if (editable == null || before < 0 || after < 0) {
                return false
            }

            var selectionStart: Int = Selection.getSelectionStart(editable)
            var selectionEnd: Int = Selection.getSelectionEnd(editable)
            // Works only for a collapsed cursor: a missing selection or a range selection returns
            // false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            var startIndex: Int
            var endIndex: Int
            if (countSurrogates) {
                // walk back [before] code points; an unpaired surrogate gives -1
                val tmpBefore0 = Math.max(before, 0)
                var tmpBefore = tmpBefore0
                var len: Int = editable.length
                startIndex = -1
                // Example: in a followed by an emoji pair, cursor 3 and before 1, index 2 is a low
                // surrogate, index 1 its high half, so one code point is consumed and startIndex
                // becomes 1.
                if (selectionStart >= 0 && len >= selectionStart && tmpBefore0 >= 0) {
                    var surrogate = false
                    while (true) {
                        if (tmpBefore == 0) {
                            startIndex = selectionStart
                            break
                        }
                        // Reaching the start of text stops at 0 with fewer code points than asked,
                        // unless a low surrogate is still waiting for its high half.
                        if (--selectionStart < 0) {
                            if (!surrogate) {
                                startIndex = 0
                            }
                            break
                        }
                        val c = editable.get(selectionStart)
                        if (surrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                break
                            }
                            tmpBefore--
                            surrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            tmpBefore--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate met first going backward is unpaired, so startIndex
                            // stays -1.
                            break
                        } else {
                            surrogate = true
                        }
                    }
                }

                // walk forward [after] code points; an unpaired surrogate gives -1
                val tmpAfter0 = Math.max(after, 0)
                var tmpAfter = tmpAfter0
                len = editable.length
                endIndex = -1
                // Example: an emoji pair followed by b, cursor 0 and after 1, steps over the high
                // and low halves as one code point, giving endIndex 2.
                if (selectionEnd >= 0 && len >= selectionEnd && tmpAfter0 >= 0) {
                    var surrogate = false
                    while (true) {
                        if (tmpAfter == 0) {
                            endIndex = selectionEnd
                            break
                        }
                        if (selectionEnd >= len) {
                            if (!surrogate) {
                                endIndex = len
                            }
                            break
                        }
                        val c = editable.get(selectionEnd)
                        if (surrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                break
                            }
                            tmpAfter--
                            selectionEnd++
                            surrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            tmpAfter--
                            selectionEnd++
                        } else if (Character.isLowSurrogate(c)) {
                            // A low surrogate met first going forward is unpaired, so endIndex
                            // stays -1.
                            break
                        } else {
                            selectionEnd++
                            surrogate = true
                        }
                    }
                }

                // An unpaired surrogate on either side aborts with no deletion.
                if (startIndex == -1 || endIndex == -1) {
                    return false
                }
            } else {
                // Plain mode clamps to the text bounds; cursor 5 with before 10 starts at 0.
                startIndex = Math.max(selectionStart - before, 0)
                endIndex = Math.min(selectionEnd + after, editable.length)
            }

            // getSpans returns spans overlapping the range, so a span may reach outside it.
            val spans: Array<DeletableSpan>? = editable.getSpans(
                startIndex, endIndex, DeletableSpan::class.java
            )
            if (spans != null && spans.isNotEmpty()) {
                for (deletableSpan in spans) {
                    val spanStart = editable.getSpanStart(deletableSpan)
                    val spanEnd = editable.getSpanEnd(deletableSpan)
                    // The range grows to the union of all found spans; range [4,5) with a span at
                    // [2,6) becomes [2,6).
                    startIndex = Math.min(spanStart, startIndex)
                    endIndex = Math.max(spanEnd, endIndex)
                }
                // Clamped again so the deletion stays inside the current text.
                startIndex = Math.max(startIndex, 0)
                endIndex = Math.min(endIndex, editable.length)
                // batchEditor must be non-null whenever a span is found; the delete runs between
                // beginBatchEdit and endBatchEdit.
                batchEditor!!.beginBatchEdit()
                editable.delete(startIndex, endIndex)
                batchEditor.endBatchEdit()
                return true
            }
            return false
        }
    }

}
