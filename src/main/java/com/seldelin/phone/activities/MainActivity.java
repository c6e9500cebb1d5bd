/*
 * An activity whose only override, onResume, just calls Activity's own version.
 */
package com.seldelin.phone.activities;

import android.app.Activity;

public class MainActivity extends Activity {
    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
    }
}
