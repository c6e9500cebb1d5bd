// Stand-in for kotlinx.coroutines' internal AbstractSharedFlow base (kotlinx.coroutines is not in the
// build): it supplies NULL, the value stored in place of null.
package flowbase

abstract class NullSentinelBase {
    companion object {
        @JvmField
        val NULL = Any()
    }
}
