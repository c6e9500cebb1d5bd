/*
 * Two static helpers: a fixed folder under the cache directory, and a colour read from the theme.
 */
package storage

import android.content.Context
import android.util.TypedValue
import java.io.File

/** Where the app keeps the files it shares through AppFileProvider. */
object AppStorage {
    @JvmStatic
    fun getDirectory(context: Context): File = File(context.cacheDir, "shared").apply { mkdirs() }

    /** The theme's window background colour, which sheets and panels take on. */
    @JvmStatic
    fun getBackgroundColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)
        return value.data
    }
}
