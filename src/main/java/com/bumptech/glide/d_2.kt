package com.bumptech.glide

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object d_2 {
    /** Opens the app with this package, or its store page when it is not installed. */
    @JvmStatic
    fun q(packageName: String, activity: Activity?) {
        activity ?: return
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no store either: nothing to open
        }
    }
}
