// Stand-in for lifecycle-process's ProcessLifecycleOwner (not in the build): its registry [k] and
// the counters that DispatchRunnable kind 5 reads to send the delayed pause and stop.
package androidx.lifecycle

/**
 * Unlike lifecycle-process, nothing here tracks activities itself.
 */
class ProcessLifecycleOwner : LifecycleOwner {
    @JvmField
    val k = LifecycleRegistry(this)

    /** Started activities. */
    @JvmField
    var c = 0

    /** Resumed activities. */
    @JvmField
    var g = 0

    @JvmField
    var h = true

    @JvmField
    var i = true

    override fun getLifecycle(): Lifecycle = k
}
