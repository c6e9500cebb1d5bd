package com.seldelin.phone.receiver

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialer.resources.Ids
import app.dialer.resources.Strings
import com.seldelin.phone.fragments.PhoneInitialFragment
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.receiver.BroadcastReceiverWithFragmentRef

/** Shows the unread SMS count that the SMS app broadcasts under the start page's SMS button; none hides the line. */
class PhoneUnreadSMSCountBroadcastReceiver(fragment: PhoneInitialFragment) :
    BroadcastReceiverWithFragmentRef<BaseActivity, PhoneInitialFragment>(fragment, ThreadHint.UI_THREAD) {

    override fun onFragmentReady(act: BaseActivity, fragment: PhoneInitialFragment, intent: Intent) {
        val count = intent.getIntExtra(EXTRA_COUNT, 0)
        fragment.view?.findViewById<TextView>(Ids.phone_initial_fragment_see_my_sms_messages_text)?.apply {
            text = resources.getQuantityString(Strings.phone_message_unread_sms, count, count)
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val ACTION = "com.seldelin.intent.action.sms.unread.count"
        const val EXTRA_COUNT = "com.seldelin.intent.extra.sms.unread.count"
    }
}
