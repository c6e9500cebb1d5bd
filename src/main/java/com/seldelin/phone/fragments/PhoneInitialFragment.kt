package com.seldelin.phone.fragments

import androidx.fragment.app.Fragment

/** The first page with telephony. Its views come with the main-screen work; here it keeps the missed-call count. */
open class PhoneInitialFragment : Fragment() {
    @JvmField
    var missedCallCount = 0

    /** Shows [count] new missed calls on the call-log button. */
    open fun updateMissedCallButton(count: Int) {
        missedCallCount = count
    }
}
