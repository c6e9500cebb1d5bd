/*
 * Writes errors to the Android error log and uses the fixed tag when the caller passes none; get
 * returns the singleton itself for Java callers.
 */
package common

import android.util.Log

/** The app's error log. */
object Logger {
    private const val TAG = "Seldelin"

    @JvmStatic
    fun get(): Logger = this

    @JvmStatic
    fun logError(tag: String?, throwable: Throwable?) {
        Log.e(tag ?: TAG, throwable?.message, throwable)
    }

    /** [report] marks an exception that is also worth a crash report; both are logged the same here. */
    @JvmStatic
    fun exception(e: Exception, tag: String?, message: String?, report: Boolean) {
        Log.e(tag ?: TAG, message, e)
    }
}
