package android.support.v4.media.session

import android.content.SharedPreferences
import app.tasks.PreferenceStore

/** Preference reads of the application start. */
object f_2 {
    /** The bug-report consent that PrefSaveClickListener saves: 1 allowed, 0 refused, -1 never asked. */
    @JvmStatic
    fun f(): Int = h().getInt("PREF_021", -1)

    /** The stored (encrypted) app string, or null. */
    @JvmStatic
    fun g(): String? = h().getString("PREF_P_025", null)

    @JvmStatic
    fun h(): SharedPreferences = PreferenceStore.getPreferences()
}
