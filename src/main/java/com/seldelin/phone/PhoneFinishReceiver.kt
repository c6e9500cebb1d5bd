/*
 * The intent's action and extras are never read: any broadcast this receiver gets finishes the
 * activity it was built with.
 */
package com.seldelin.phone

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The main screen's finish receiver: a broadcast it is registered for closes [activity]. */
class PhoneFinishReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.finish()
    }
}
