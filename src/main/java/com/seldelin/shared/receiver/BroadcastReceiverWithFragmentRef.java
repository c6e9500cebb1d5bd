package com.seldelin.shared.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.seldelin.phone.fragments.PhoneInitialFragment;
import com.seldelin.shared.activity.BaseActivity;

import base.BaseBindingFragment;

/**
 * {@link BroadcastReceiverWithFragmentRef} is an observer bound to a {@link BaseBindingFragment} instance only,
 * {@link BroadcastReceiverWithRef#onReceive} is wrapped in a condition that checks if the held instance is added and
 * its activity is valid and ready.
 *
 * @param <A> the type of the {@link BaseActivity} desired.
 */
public abstract class BroadcastReceiverWithFragmentRef<A extends BaseActivity, F extends BaseBindingFragment<?>> extends BroadcastReceiverWithRef<F> {
	@Override
	@AnyThread
	@SuppressWarnings("unchecked")
	public final void dispatch(@NonNull Object fragment, Context context, Intent intent) {
		// Both casts are unchecked. The null check must come before isActivityOk, and the fragment
		// is dispatched only while it is added.
		F f = (F) fragment;
		A act = (A) f.getBaseActivity();
		if (act != null && act.isActivityOk() && f.isAdded())
			onFragmentReady(act, f, intent);

	}

	/**
	 * Called only when the fragment is added and its activity is ready.
	 */
	public abstract void onFragmentReady(A act, F fragment, Intent intent);

	/**
	 * The thread hint decides whether onFragmentReady runs on the delivering thread or on a
	 * background worker.
	 */
	public BroadcastReceiverWithFragmentRef(PhoneInitialFragment fragment, ThreadHint thread) {
		super(fragment, thread);
	}
}
