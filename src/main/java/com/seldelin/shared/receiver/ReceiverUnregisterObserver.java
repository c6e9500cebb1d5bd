/*
 * Lifecycle observer that unregisters one unread-SMS-count receiver when its owner is destroyed.
 * It does so only when the owner is a BaseActivity. With any other owner, the receiver stays
 * registered.
 */
package com.seldelin.shared.receiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.seldelin.phone.receiver.PhoneUnreadSMSCountBroadcastReceiver;
import com.seldelin.shared.activity.BaseActivity;

public final class ReceiverUnregisterObserver implements DefaultLifecycleObserver {
    public final PhoneUnreadSMSCountBroadcastReceiver receiver;

    public ReceiverUnregisterObserver(PhoneUnreadSMSCountBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        if (owner instanceof BaseActivity)
            ((BaseActivity)owner).unregisterReceiver(this.receiver);
    }

}
