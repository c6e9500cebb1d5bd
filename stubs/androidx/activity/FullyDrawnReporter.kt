// Stand-in for activity's FullyDrawnReporter (not in activity 1.2.4): reports fully drawn once
// no reporter is still pending.
package androidx.activity

class FullyDrawnReporter(private val reportFullyDrawn: Runnable) {
    @JvmField
    var reporterCount = 0

    @JvmField
    var reportPosted = false

    @JvmField
    var reportedFullyDrawn = false

    companion object {
        /** The posted report step. */
        @JvmStatic
        fun b(reporter: FullyDrawnReporter) {
            synchronized(reporter) {
                reporter.reportPosted = false
                if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                    reporter.reportFullyDrawn.run()
                    // Unlike activity's reporter, no report listeners are told afterwards.
                    reporter.reportedFullyDrawn = true
                }
            }
        }
    }
}
