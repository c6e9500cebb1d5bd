// Stand-in for a fragment library internal (a fragment-manager entry) reached only from
// DispatchRunnable kind 3: [i] is a pending item of the manager's store [V].
package androidx.fragment.app

class d0_2(@JvmField val V: f1_2) {
    @JvmField
    var i: Any? = null
}
