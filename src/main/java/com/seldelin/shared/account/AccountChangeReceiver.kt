package com.seldelin.shared.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.tasks.DispatchRunnable

/** Follows the account that the home app selected: it becomes this app's current account. */
class AccountChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val name = intent.getStringExtra("com.seldelin.intent.extra.account.changed.name") ?: return
        DispatchRunnable(22, name).run()
    }
}
