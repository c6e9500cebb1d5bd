package com.seldelin.shared.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldelin.phone.fragments.PhoneInitialFragment;

import common.BackgroundExecutor;

import java.lang.ref.WeakReference;

import task.ReceiverTask;

/**
 * {@link BroadcastReceiverWithRef} is an observer that holds only a weak reference to its target, so the receiver
 * does not keep the target alive. Events received after the target has been collected are dropped.
 */
public abstract class BroadcastReceiverWithRef<T> extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

	public final ThreadHint threadHint;
	public final WeakReference<T> ref;

    public BroadcastReceiverWithRef(T target, ThreadHint threadHint)
    {
        super();
        // Only a weak reference is kept.
        ref = new WeakReference<>(target);
        this.threadHint = threadHint;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
        final T receiver;
		// The reference is read once into a local, so it cannot be cleared between the check and
		// the dispatch. A collected target silently drops the event.
		if ((receiver = ref.get()) != null) {
			// UI_THREAD dispatches synchronously. Otherwise the task is handed the strong
			// reference, which keeps the target alive until it runs.
			if (threadHint == ThreadHint.UI_THREAD)
				dispatch(receiver, context, intent);
			else
				BackgroundExecutor.execute("BroadcastReceiverWithRef:onReceive", new ReceiverTask(this, receiver, context, intent), false);
		}
	}

	/**
	 * Hints on which thread the event dispatching should take place.
	 *
	 */
	public enum ThreadHint {
		/**
		 * Dispatches directly on the thread that delivered the broadcast.
		 */
		UI_THREAD,
		/**
		 * Dispatches on a background worker.
		 */
		WORKER_THREAD
	}

	public abstract void dispatch(Object refObject, Context context, Intent intent);
}
