package storage

import android.content.Context
import java.io.File

/** Where the app keeps the files it shares through AppFileProvider. */
object AppStorage {
    @JvmStatic
    fun getDirectory(context: Context): File = File(context.cacheDir, "shared").apply { mkdirs() }
}
