package com.seldelin.shared

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.tasks.PreferenceStore
import com.simplemobiletools.dialer.activities.CallActivity

/** Preference reads of the application start, and the intent of the call screen. */
object AppPreferences {
    /** The bug-report consent that PrefSaveClickListener saves: 1 allowed, 0 refused, -1 never asked. */
    @JvmStatic
    fun getBugReportConsent(): Int = getPreferences().getInt("PREF_021", -1)

    /** The stored (encrypted) app string, or null. */
    @JvmStatic
    fun getAppString(): String? = getPreferences().getString("PREF_P_025", null)

    @JvmStatic
    fun getPreferences(): SharedPreferences = PreferenceStore.getPreferences()

    /** Opens the call screen, from the in-call service or the call notification. */
    @JvmStatic
    fun callScreenIntent(context: Context): Intent = Intent(context, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
