package com.seldelin.shared.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.seldelin.shared.activity.BaseActivity;

/**
 * {@link BroadcastReceiverWithActivityRef} is an observer bound to a {@link BaseActivity} instance only,
 * {@link BroadcastReceiverWithRef#onReceive} is wrapped in a condition that checks if the held instance is valid and
 * ready.
 *
 * @param <A> the type of the {@link BaseActivity} desired.
 */
public abstract class BroadcastReceiverWithActivityRef<A extends BaseActivity> extends BroadcastReceiverWithRef<A> {
    @Override
    @AnyThread
    @SuppressWarnings("unchecked")
    public final void dispatch(@NonNull Object activity, Context context, Intent intent) {
        // The cast is unchecked, so a target of another type fails here. onActivityReady gets
        // neither context nor intent, and it runs on the thread that onReceive chose.
        A a = (A) activity;
        if (a.isActivityOk()) {
            onActivityReady();
        }
    }

    /**
     * Called only when the referenced activity is ready.
     */
    public abstract void onActivityReady();

    protected BroadcastReceiverWithActivityRef(A activity, ThreadHint threadHint) {
        super(activity, threadHint);
    }
}
