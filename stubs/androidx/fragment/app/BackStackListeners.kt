// Stand-in for a fragment library internal reached only from DispatchRunnable kind 4: its
// listeners [n].
package androidx.fragment.app

class BackStackListeners {
    @JvmField
    val n = ArrayList<Any?>()
}
