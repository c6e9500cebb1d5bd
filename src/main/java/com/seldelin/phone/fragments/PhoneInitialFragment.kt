package com.seldelin.phone.fragments

import android.content.IntentFilter
import android.os.Bundle
import android.provider.CallLog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.dialer.resources.ResString
import app.dialer.resources.Strings
import app.phone.ContactsViewModel
import app.phone.MissedCallObserver
import app.permissions.PermissionHelper
import app.phone.PhoneTabClickListener
import app.tasks.DispatchRunnable
import base.BaseBindingFragment
import com.seldelin.phone.receiver.PhoneUnreadSMSCountBroadcastReceiver
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.receiver.ReceiverUnregisterObserver
import common.BackgroundExecutor

/** The start page with telephony: its four buttons, and the count of new missed calls under the first. */
open class PhoneInitialFragment : BaseBindingFragment<ContactsViewModel>() {
    @JvmField
    var missedCallCount = 0

    /** The last unread SMS count the SMS app broadcast, shown again when the view is created. */
    @JvmField
    var unreadSmsCount = 0

    private var missedCallText: TextView? = null
    private var unreadSmsText: TextView? = null

    /** Refreshes the missed-call line while the page is resumed. */
    private val callLogObserver = MissedCallObserver(this)

    override fun getViewModelClass(): Class<ContactsViewModel> = ContactsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SMS app's unread count; the receiver is unregistered when the activity is destroyed.
        val receiver = PhoneUnreadSMSCountBroadcastReceiver(this)
        PermissionHelper.registerReceiver(requireActivity(), receiver, IntentFilter(PhoneUnreadSMSCountBroadcastReceiver.ACTION))
        requireActivity().lifecycle.addObserver(ReceiverUnregisterObserver(receiver))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(Layouts.phone_initial_fragment, container, false)
        title = getString(ResString.phone_initial_fragment_navbar_title)
        for ((id, tab) in listOf(
            Ids.phone_initial_fragment_call_a_contact to PhoneTabClickListener.TAB_CONTACTS_CALL,
            Ids.phone_initial_fragment_dial_a_number to PhoneTabClickListener.TAB_DIAL_NUMBER,
            Ids.phone_initial_fragment_call_a_contact_using_internet to PhoneTabClickListener.TAB_INTERNET_CALL,
            Ids.phone_initial_fragment_see_my_sms_messages to TAB_SMS,
        )) {
            val button = root.findViewById<View>(id)!!
            button.background = BaseApplication.instance.createBackgroundSelector()
            button.setOnClickListener(PhoneTabClickListener(this, tab))
        }
        missedCallText = root.findViewById(Ids.phone_initial_fragment_phone_call_text)
        updateMissedCallButton(missedCallCount)
        unreadSmsText = root.findViewById(Ids.phone_initial_fragment_see_my_sms_messages_text)
        updateUnreadSmsCount(unreadSmsCount)
        return root
    }

    override fun onResume() {
        super.onResume()
        requireContext().contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver)
        BackgroundExecutor.execute("updateMissedCallButton", DispatchRunnable(19, this), false)
    }

    override fun onPause() {
        requireContext().contentResolver.unregisterContentObserver(callLogObserver)
        super.onPause()
    }

    override fun onDestroyView() {
        missedCallText = null
        unreadSmsText = null
        super.onDestroyView()
    }

    /** Shows [count] new missed calls under the call button; none hides the line. */
    open fun updateMissedCallButton(count: Int) {
        missedCallCount = count
        missedCallText?.apply {
            text = resources.getQuantityString(Strings.phone_initial_fragment_new_missed_calls, count, count)
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /** Shows [count] unread SMS messages under the SMS button; none hides the line. */
    fun updateUnreadSmsCount(count: Int) {
        unreadSmsCount = count
        unreadSmsText?.apply {
            text = resources.getQuantityString(Strings.phone_message_unread_sms, count, count)
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** PhoneTabClickListener opens the SMS app for any kind beside its three tabs. */
        const val TAB_SMS = 3
    }
}
