// Stand-in for a fragment library internal (a fragment-manager entry) reached only from
// DispatchRunnable kind 3: [i] is a pending item of the manager's store [V].
package androidx.fragment.app

class PendingStoreEntry(@JvmField val V: PendingStoreManager) {
    @JvmField
    var i: Any? = null
}
