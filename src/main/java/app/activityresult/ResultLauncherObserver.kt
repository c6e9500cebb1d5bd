package app.activityresult

import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2

import com.facebook.imagepipeline.nativecode.b_2

import app.activityresult.a_2

/**
 * Ties one registry key to its callback: registered on start, unregistered on stop, released on
 * destroy.
 */
class ResultLauncherObserver(
    val registry: androidx.activity.result.a_2,
    val key: String,
    val callback: a_2,
    val contract: b_2
) : q_2 {
    override fun f(source: s_2, event: Lifecycle.Event) {
        val resultRegistry = registry
        val resultKey = key
        if (Lifecycle.Event.ON_START == event) {
            val map = resultRegistry.e
            val pendingResults: Bundle = resultRegistry.g
            val parsedResults = resultRegistry.f
            // Registering first lets results stored while stopped be delivered right below.
            map[resultKey] = ResultRegistration(contract, callback)
            if (parsedResults.containsKey(resultKey)) {
                val parsed = parsedResults[resultKey]
                // Each stored result is removed before delivery, so it reaches the callback at
                // most once.
                parsedResults.remove(resultKey)
                callback.b(parsed)
            }
            val result = h7.a_2.m(pendingResults, resultKey) as ActivityResult?
            if (result != null) {
                pendingResults.remove(resultKey)
                val resultCode = result.c
                // Raw results go through the contract before reaching the callback.
                callback.b(contract.s(result.g, resultCode))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            resultRegistry.e.remove(resultKey)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            resultRegistry.e(resultKey)
        }
    }
}
