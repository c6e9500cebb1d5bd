package com.seldelin.phone.receiver

import android.content.Intent
import com.seldelin.phone.fragments.PhoneInitialFragment
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.receiver.BroadcastReceiverWithFragmentRef

/** Shows the unread SMS count that the SMS app broadcasts under the start page's SMS button; none hides the line. */
class PhoneUnreadSMSCountBroadcastReceiver(fragment: PhoneInitialFragment) :
    BroadcastReceiverWithFragmentRef<BaseActivity, PhoneInitialFragment>(fragment, ThreadHint.UI_THREAD) {

    override fun onFragmentReady(act: BaseActivity, fragment: PhoneInitialFragment, intent: Intent) {
        fragment.updateUnreadSmsCount(intent.getIntExtra(EXTRA_COUNT, 0))
    }

    companion object {
        const val ACTION = "com.seldelin.intent.action.sms.unread.count"
        const val EXTRA_COUNT = "com.seldelin.intent.extra.sms.unread.count"
    }
}
