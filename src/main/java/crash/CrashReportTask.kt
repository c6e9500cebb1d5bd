/*
 * For kind 3 it logs the stack trace that CrashHandler saved as an error, then deletes the file so
 * the crash is reported only once; other kinds do nothing.
 */
package crash

import app.telecom.util.CallUtils
import common.CrashHandler
import common.Logger

/** Crash-report work; kind 3 reports the crash kept from the previous run, once. */
class CrashReportTask(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            val file = CrashHandler.crashFile()
            val report = CallUtils.readFileText(file) ?: return
            Logger.logError("Previous crash", RuntimeException(report))
            file.delete()
        }
    }
}
