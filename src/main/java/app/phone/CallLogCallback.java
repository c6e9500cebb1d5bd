/*
 * Serves as a LiveData observer and as a clear action for the call-log fragment, with the
 * constructor's kind choosing the behaviour. As an observer, kinds 0 and 1 restart the fragment's
 * loader with its search text watcher, and kind 1 first refreshes the title and button. Any other
 * kind shows or hides a progress view from a Boolean value. Each observer branch acts only while
 * the fragment is at least STARTED. clearCallLog deletes the whole call log for kind 3, and
 * otherwise deletes the one entry whose id is in the fragment's filterHelper.
 */
package app.phone;

import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.seldelin.phone.fragments.PhoneCallLogFragment;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.ui.AppHelpers;
import ui.Clearable;
import watcher.EditTextWatcher;

public final class CallLogCallback implements Observer<Object>, Clearable {

    public final int kind;
    public final PhoneCallLogFragment fragment;

    public CallLogCallback(PhoneCallLogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The STARTED checks keep deliveries from touching loaders or views while the fragment is
        // not started; such a delivery is simply dropped.
        switch (kind) {
            case 0: {
                if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    AppHelpers.restartLoader(fragment, EditTextWatcher.of(fragment));
                }
                break;
            }
            case 1: {
                if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    fragment.updateTitleAndButton();
                    // The mode picks the rows: reload them.
                    AppHelpers.restartLoader(fragment, EditTextWatcher.of(fragment));
                    return;
                }
                break;
            }
            default: {
                // This branch needs a non-null Boolean: a null passes the cast but throws when the
                // ternary below unboxes it.
                Boolean visible = (Boolean) value;
                if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    ((ProgressBarCircularIndeterminate) fragment.binding.k).setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void clearCallLog() {
        switch (kind) {
            case 3: {
                // A null selection and null arguments make the delete match every row of the calls
                // table.
                fragment.requireContext().getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
                break;
            }
            default: {
                CallLogEntry filterHelper = fragment.filterHelper;
                Context context = fragment.requireContext();
                // The id becomes the last path segment of the calls URI, so a callId of 42
                // addresses the single row with _ID 42.
                Uri uri = CallLog.Calls.CONTENT_URI.buildUpon().appendPath(String.valueOf(filterHelper.callId)).build();
                context.getContentResolver().delete(uri, null, null);
                break;
            }
        }
    }
}
