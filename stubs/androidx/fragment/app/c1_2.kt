// Stand-in for library internals that the minified code names c1_2 and that are reached only from
// the multi-kind classes: emoji2's MetadataRepo (a typeface with its emoji metadata, from
// DispatchRunnable) and Fresco's animated frame cache (its free-key set [i], from TypedDelegate).
package androidx.fragment.app

import android.graphics.Typeface

class c1_2(@JvmField val typeface: Typeface?, @JvmField val metadata: Any?) {
    @JvmField
    val i = LinkedHashSet<Any?>()

    /** DispatchRunnable kind 23's step; this stand-in holds no state that it changes. */
    fun v() {
    }
}
