/*
 * Acts as an uncaught-exception handler. It writes the throwable's stack trace to one fixed file
 * in the app's files directory, and a later run reads that file back. It then passes the crash on
 * to the handler it wraps.
 */
package common

import android.util.Log
import app.telecom.util.CallUtils
import com.seldelin.shared.BaseApplication
import java.io.File

/** Keeps the stack trace of an uncaught exception for the next start, then hands it to [previous]. */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Any failure while writing is swallowed, so the wrapped handler is still reached.
        try {
            CallUtils.writeFileText(crashFile(), Log.getStackTraceString(throwable))
        } catch (ignored: Throwable) {
        }
        previous?.uncaughtException(thread, throwable)
    }

    companion object {
        /** Where the last crash waits to be reported. */
        @JvmStatic
        fun crashFile(): File = File(BaseApplication.instance.filesDir, "last_crash.txt")
    }
}
