/*
 * Thin static wrappers over AndroidX compat calls and Context.registerReceiver, exposed with
 * JvmStatic for Java callers; the object holds no state.
 */
package app.permissions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** Permission checks, receiver registration and compat resource lookups. */
object PermissionHelper {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, which callers compare
     * against, as PhoneDialFragment.call does.
     */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun getColorStateList(context: Context, resId: Int): ColorStateList? = AppCompatResources.getColorStateList(context, resId)

    /** Registers for broadcasts that other apps of the family send, so exported from API 33 on. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            // Before API 33 there is no exported flag, and this two-argument form accepts
            // broadcasts from other apps.
            context.registerReceiver(receiver, filter)
        }
    }
}
