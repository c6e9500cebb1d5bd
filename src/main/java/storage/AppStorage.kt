package storage

import android.content.Context
import android.graphics.Color
import java.io.File

/** Where the app keeps the files it shares through AppFileProvider. */
object AppStorage {
    @JvmStatic
    fun getDirectory(context: Context): File = File(context.cacheDir, "shared").apply { mkdirs() }

    /** The theme's window background colour, white when the theme has none. */
    @JvmStatic
    fun getBackgroundColor(context: Context): Int {
        val values = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        return values.getColor(0, Color.WHITE).also { values.recycle() }
    }
}
