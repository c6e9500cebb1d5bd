/*
 * Loads a contact's photo and crops it to a circle: a thumbnail at avatar size from API 29, the
 * full image before that. A null contact, an empty photo URI or any failure yields null.
 */
package helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import app.model.CallContact
import app.dialer.resources.Dimens

class ContactAvatarLoader(val context: Context) {
    fun loadAvatar(contact: CallContact?) = contact?.let {
        if (it.photoUri.isNotEmpty()) try {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.resources.getDimension(Dimens.list_avatar_size).toInt().let { avatarSize ->
                context.contentResolver.loadThumbnail(Uri.parse(it.photoUri),
                    Size(avatarSize, avatarSize), null) }
            else MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.parse(it.photoUri))).toCircleBitmap()
        } catch (ignored: Exception) {
            null
        } else null
    }

    companion object {

    fun Bitmap.toCircleBitmap(): Bitmap {
        // The output is width × width. A taller image loses the rows below that, and a wider one
        // leaves the lower part transparent; for example, 200×300 gives 200×200.
        val output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        Canvas(output).apply {
            val paint = Paint()
            val rect = Rect(0, 0, this@toCircleBitmap.width, this@toCircleBitmap.height)
            // Float division keeps the half for odd widths, so 101 gives a radius of 50.5.
            val r = this@toCircleBitmap.width / 2.toFloat()

            paint.isAntiAlias = true
            drawARGB(0, 0, 0, 0)
            drawCircle(r, r, r, paint)
            // With SRC_IN the bitmap is drawn only where the circle left opaque pixels, so
            // everything outside the circle stays clear.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(this@toCircleBitmap, rect, rect, paint)
        }
        return output
    }
}
}
