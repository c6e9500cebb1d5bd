/*
 * The fields are fixed at construction, and launch reads only activity and number.
 */
package calls;

import android.app.Activity;
import android.text.TextUtils;

import app.ui.Action;
import dialogs.DialogUtils;

/**
 * The "Open" option of the WhatsApp call dialogs (kinds 0 to 2 for its three dialogs): opens a
 * WhatsApp chat with the number. Without a number the option reads "Cancel" and does nothing.
 */
public final class CallOptionListener implements Action {
    public final int kind;
    public final Activity activity;
    public final String number;

    public CallOptionListener(int kind, Activity activity, String number) {
        this.kind = kind;
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void launch() {
        // TextUtils.isEmpty treats null and an empty string alike, so either one makes launch do
        // nothing.
        if (!TextUtils.isEmpty(number)) {
            DialogUtils.openLink(activity, number, false);
        }
    }
}
