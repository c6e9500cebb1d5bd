/*
 * Pairs a result contract with the callback that receives its parsed results.
 */
package app.activityresult

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ResultRegistration(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<Any?>
)
