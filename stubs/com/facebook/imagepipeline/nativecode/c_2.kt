// Stand-in for emoji2's MetadataListReader (emoji2 is not in the build), which the minified code
// names c_2: the emoji metadata is kept as the font buffer it is read from.
// j is not a stand-in: it is the app's own MediaStore copy helper, which the minified build put
// in this class.
package com.facebook.imagepipeline.nativecode

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.io.CursorUtils
import java.nio.ByteBuffer

object c_2 {
    @JvmStatic
    fun p(buffer: ByteBuffer): ByteBuffer = buffer.asReadOnlyBuffer()

    /**
     * Copies the content at [source] into MediaStore's Downloads as [displayName] of [mimeType];
     * returns the new entry, or null when the copy fails (the entry is then removed).
     */
    @JvmStatic
    fun j(context: Context, source: Uri, displayName: String?, mimeType: String?): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        val target = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            CursorUtils.copy(resolver.openInputStream(source)!!, resolver.openOutputStream(target)!!)
            target
        } catch (e: Exception) {
            resolver.delete(target, null, null)
            null
        }
    }
}
