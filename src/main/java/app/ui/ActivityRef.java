/*
 * Carries a single CallActivity reference in a final field.
 */
package app.ui;

import com.simplemobiletools.dialer.activities.CallActivity;

public final class ActivityRef {
    public final CallActivity activity;

    public ActivityRef(CallActivity activity) {
        this.activity = activity;
    }
}
