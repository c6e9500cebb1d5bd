/*
 * One class serves both roles by kind. apply returns true only for kind 11 and false otherwise.
 * onActivityResult ignores both kind and result.
 */
package app.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate

/** Kind 11: matches every cache key, so a cache's removeAll empties it. Kind 7: takes an activity result and does nothing with it. */
class MatchAllCallback(private val kind: Int) : Predicate<CacheKey>, ActivityResultCallback<ActivityResult> {
    override fun apply(key: CacheKey): Boolean = kind == 11

    override fun onActivityResult(result: ActivityResult) {
    }
}
