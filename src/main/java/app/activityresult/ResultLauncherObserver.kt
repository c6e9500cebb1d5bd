/*
 * Registers a result contract and callback with a shared registry while the observed owner is
 * started, and hands the callback any result already stored under its key. On ON_START it writes a
 * ResultRegistration into registry.e. It then delivers a value held in registry.f as is, and a raw
 * ActivityResult held in the Bundle registry.g after parsing it through the contract. ON_STOP
 * removes the key from registry.e again, and ON_DESTROY passes the key to registry.e.
 */
package app.activityresult

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.RegistryState
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ResultLauncherObserver(
    val registry: RegistryState,
    val key: String,
    val callback: ActivityResultCallback<Any?>,
    val contract: ActivityResultContract<*, *>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val resultRegistry = registry
        val resultKey = key
        if (Lifecycle.Event.ON_START == event) {
            val map = resultRegistry.e
            val pendingResults: Bundle = resultRegistry.g
            val parsedResults = resultRegistry.f
            // The entry is stored before the stored results are checked, so the key is registered
            // again on every start.
            map[resultKey] = ResultRegistration(contract, callback)
            if (parsedResults.containsKey(resultKey)) {
                val parsed = parsedResults[resultKey]
                // The key is removed before the callback runs, so a stored value is handed over
                // once.
                parsedResults.remove(resultKey)
                callback.onActivityResult(parsed)
            }
            // If both stores hold the key, the callback runs twice: first with the value from f,
            // then with this one.
            val result = pendingResults.getParcelable<ActivityResult>(resultKey)
            if (result != null) {
                pendingResults.remove(resultKey)
                val resultCode = result.resultCode
                // Only the result code and data intent go to the contract; the callback receives
                // whatever parseResult returns.
                callback.onActivityResult(contract.parseResult(resultCode, result.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // Only the e entry is dropped; anything stored in f or g stays for the next ON_START.
            resultRegistry.e.remove(resultKey)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            // Other events such as ON_CREATE, ON_RESUME and ON_PAUSE fall through with no effect.
            resultRegistry.e(resultKey)
        }
    }
}
