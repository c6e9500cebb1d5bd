/*
 * Wraps one SharedPreferences handle, taken from PreferenceStore once at construction and exposed
 * as a plain field.
 */
package helpers

import android.content.Context
import android.content.SharedPreferences
import app.tasks.PreferenceStore

/** The app's settings, such as "always_show_fullscreen", kept in its shared preferences. */
class NumberLookup(context: Context) {
    @JvmField
    val prefs: SharedPreferences = PreferenceStore(context).preferences
}
