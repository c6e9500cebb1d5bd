/*
 * Each key maps to one content URI under the home app's settings provider; the value is column 0
 * of the first row.
 */
package settings

import android.net.Uri
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps

/** Reads the settings that the home app publishes; null when it is missing or has no value. */
object SettingsReader {
    @JvmField
    val accountNameKey = "account_name"

    @JvmStatic
    fun getString(key: String): String? = try {
        val uri = Uri.parse("content://${SeldelinBaseApps.HOME.packageName}.settings/$key")
        BaseApplication.instance.contentResolver.query(uri, arrayOf("value"), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}
