// Stand-in for the package-private state of androidx.activity.result.ActivityResultRegistry that
// ResultLauncherObserver reads and writes: callbacks by key, parsed results and raw results waiting
// for their callback, and unregistering a key.
package androidx.activity.result

import android.os.Bundle
import app.activityresult.ResultRegistration

class RegistryState {
    /** The registered callbacks by key. */
    @JvmField
    val e: MutableMap<String, ResultRegistration> = HashMap()

    /** Parsed results waiting for their callback. */
    @JvmField
    val f: MutableMap<String, Any?> = HashMap()

    /** Raw ActivityResults waiting for their callback. */
    @JvmField
    val g = Bundle()

    /** Unregisters the key: its callback and any result still waiting go. */
    fun e(key: String) {
        // Unlike the real unregister, request codes and lifecycle observers are not dropped.
        e.remove(key)
        f.remove(key)
        g.remove(key)
    }
}
