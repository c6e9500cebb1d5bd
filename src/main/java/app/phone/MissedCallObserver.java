/*
 * Listens for content changes and, on each notification, starts a background job named
 * updateMissedCallButton for the fragment it was built with. The constructor chosen fixes kind 0
 * or 1, and with it the fragment type and the runnable used. The fragment is held weakly, so once
 * it is collected onChange does nothing. The null Handler passed to super means notifications are
 * not posted to any particular looper.
 */
package app.phone;

import android.database.ContentObserver;

import com.seldelin.phone.fragments.PhoneInitialFragment;
import com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment;
import com.seldelin.shared.BaseApplication;

import actions.ActionRunnable;
import common.BackgroundExecutor;
import app.tasks.DispatchRunnable;

import java.lang.ref.WeakReference;

public final class MissedCallObserver extends ContentObserver {
    public final int kind;
    public final WeakReference fragmentRef;

    public MissedCallObserver(PhoneInitialFragment fragment) {
        super(null);
        this.kind = 0;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public MissedCallObserver(PhoneSelectContactPhoneCallFragment fragment) {
        super(null);
        this.kind = 1;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 0: {
                PhoneInitialFragment fragment = (PhoneInitialFragment) fragmentRef.get();
                if (fragment != null) {
                    try {
                        // The isAdded check skips fragments detached from their activity. Any
                        // exception is logged instead of escaping the observer callback.
                        if (fragment.isAdded()) {
                            BackgroundExecutor.execute("updateMissedCallButton", new DispatchRunnable(19, fragment), false);
                        }
                    } catch (Exception e) {
                        BaseApplication.logError("PhoneInitialFragment.missedCallCountObserver.onChange", e);
                    }
                }
                break;
            }
            default: {
                PhoneSelectContactPhoneCallFragment fragment = (PhoneSelectContactPhoneCallFragment) fragmentRef.get();
                if (fragment != null) {
                    // For kind 1, the only condition is a live reference.
                    BackgroundExecutor.execute("updateMissedCallButton", new ActionRunnable(20, fragment), false);
                }
                break;
            }
        }
    }
}
