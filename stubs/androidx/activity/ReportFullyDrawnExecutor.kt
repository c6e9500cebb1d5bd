// Stand-in for activity's report-fully-drawn executor of ComponentActivity (not in activity
// 1.2.4): it holds the runnable still to run.
package androidx.activity

class ReportFullyDrawnExecutor {
    @JvmField
    var g: Runnable? = null
}
