/*
 * Screens each incoming call and lets it through. allowCall is fixed to true, so every flag on the
 * response is false.
 */
package com.simplemobiletools.dialer.services

import android.net.Uri
import android.telecom.Call
import android.telecom.CallScreeningService

class SimpleCallScreeningService : CallScreeningService() {
    override fun onScreenCall(callDetails: Call.Details) {
        val number = Uri.decode(callDetails.handle?.toString())?.substringAfter("tel:")

        val allowCall = true

        respondToCall(
            callDetails,
            CallResponse.Builder().apply {
                // Each flag is the negation of allowCall, so allowing the call also keeps it in
                // the call log and notifications.
                setDisallowCall(!allowCall)
                setRejectCall(!allowCall)
                setSkipCallLog(!allowCall)
                setSkipNotification(!allowCall)
            }.build()
        )
    }
}
