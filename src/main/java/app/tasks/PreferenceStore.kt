/*
 * Every path opens the same private file, named after the package plus "_preferences".
 * PreferenceManager.getDefaultSharedPreferences uses the same name.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences
import com.seldelin.shared.BaseApplication

/** The app's shared preferences. */
class PreferenceStore(context: Context) {
    /**
     * Read once at construction. Within one process, getSharedPreferences returns the same object
     * for a given file name, so this field and the companion calls share it.
     */
    @JvmField
    val preferences: SharedPreferences = of(context)

    companion object {
        @JvmStatic
        fun getPreferences(): SharedPreferences = of(BaseApplication.instance)

        /** Null before the application has started. */
        @JvmStatic
        fun getPreferencesOrNull(): SharedPreferences? = try {
            getPreferences()
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

        private fun of(context: Context) =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
