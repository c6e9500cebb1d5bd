// Stand-in for a fragment library internal reached only from DispatchRunnable kind 3: a
// manager whose store [j] drops items with t().
package androidx.fragment.app

class PendingStoreManager {
    @JvmField
    val j = Store()

    class Store {
        @JvmField
        val items = ArrayList<Any?>()

        fun t(item: Any?) {
            items.remove(item)
        }
    }
}
