/*
 * All the work runs once in onCreate. It checks the intent, stores its URI, and reads the
 * call-capable accounts and the remembered SIM label. It then either passes a handle to
 * DispatchFunction 2 or opens the SIM chooser.
 */
package com.simplemobiletools.dialer.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.tasks.DispatchFunction
import com.simplemobiletools.commons.activities.SimpleActivity
import extensions.getCallCapableAccounts
import extensions.numberLookup
import model.SimDialogState

/**
 * Takes ACTION_CALL for a tel: number and places the call: through the SIM remembered for the
 * number, the only account, or the one picked in the SIM chooser.
 */
class DialerActivity : SimpleActivity() {
    lateinit var callUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (intent.action != Intent.ACTION_CALL || data?.scheme != "tel") {
            finish()
            return
        }
        callUri = data
        val number = data.schemeSpecificPart
        val placeCall = DispatchFunction(2, this)
        val accounts = getCallCapableAccounts()
        // The chooser stores the URI-encoded label of the picked SIM.
        val remembered = numberLookup.prefs.getString("remember_sim_$number", null)
        // Only an account whose encoded label equals the stored string matches; for example, "SIM
        // 1" encodes to "SIM%201".
        val account = accounts.firstOrNull { Uri.encode(it.label) == remembered }
        when {
            account != null -> placeCall(account.handle)
            // A remembered match wins even when there are several accounts. With one account or
            // none, its handle or null is passed on.
            accounts.size > 1 -> SimDialogState(this, number, placeCall)
            else -> placeCall(accounts.firstOrNull()?.handle)
        }
    }
}
