package com.simplemobiletools.dialer.activities

import android.os.Handler
import android.os.Looper
import app.model.CallContact
import com.simplemobiletools.commons.activities.SimpleActivity

/** The in-call screen. Its views and their updates come with the in-call work; here it keeps the call's contact. */
open class CallActivity : SimpleActivity() {
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    @JvmField
    var pendingRunnable: Runnable = Runnable {}

    @JvmField
    var callContact: CallContact? = null

    /** Shows the primary call's state and contact. */
    open fun refreshCallUi() {
    }
}
