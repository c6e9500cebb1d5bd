/*
 * Handles two clicks on the call-log screen, chosen by kind. Kind 0 flips the view model's
 * search-visibility flag, and any other kind opens a confirmation dialog before clearing history.
 * The dialog is handed a CallLogCallback of kind 3, the kind for which clearCallLog deletes the
 * whole call log.
 */
package app.phone;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.seldelin.phone.fragments.PhoneCallLogFragment;
import com.seldelin.shared.BaseApplication;

import dialogs.DialogUtils;
import app.dialer.resources.ResString;
import util.ActivityUtils;

public final class CallLogClickListener implements View.OnClickListener {

    public final int kind;
    public final PhoneCallLogFragment fragment;

    public CallLogClickListener(PhoneCallLogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MutableLiveData<Boolean> searchVisible = ((DialerViewModel) fragment.viewModel).isSearchVisible;
                // Negating the current value needs a non-null value; DialerViewModel starts it at
                // false. setValue must run on the main thread, which is where click callbacks
                // arrive.
                searchVisible.setValue(!searchVisible.getValue());
                break;
            }
            default: {
                FragmentActivity activity = fragment.requireActivity();
                String description = BaseApplication.instance.getString(ResString.phone_call_log_fragment_clear_call_history_description);
                String confirmation = BaseApplication.instance.getString(ResString.phone_call_log_fragment_clear_call_history_confirmation);
                CallLogCallback listener = new CallLogCallback(fragment, 3);
                // When the activity is finishing, no dialog is shown and the click has no effect.
                if (!ActivityUtils.isFinishing(activity)) {
                    DialogUtils.createConfirmDialog(activity, description, confirmation, listener, null, true).show();
                }
                break;
            }
        }
    }
}
