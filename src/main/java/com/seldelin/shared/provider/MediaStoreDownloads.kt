/*
 * Copies a readable URI into a new MediaStore Downloads entry in two steps: it inserts an empty
 * entry with the name and MIME type, then streams the bytes in. A failed copy deletes that entry
 * again.
 */
package com.seldelin.shared.provider

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.io.CursorUtils

/** The copy of a shared file into MediaStore's Downloads. */
object MediaStoreDownloads {
    /**
     * Copies the content at [source] into MediaStore's Downloads as [displayName] of [mimeType];
     * returns the new entry, or null when the copy fails (the entry is then removed).
     */
    @JvmStatic
    fun copy(context: Context, source: Uri, displayName: String?, mimeType: String?): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // A null insert ends here, with no entry to remove.
        val target = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // A null stream from either open throws here and lands in the catch, just like a
            // failed copy.
            CursorUtils.copy(resolver.openInputStream(source)!!, resolver.openOutputStream(target)!!)
            target
        } catch (e: Exception) {
            resolver.delete(target, null, null)
            null
        }
    }
}
