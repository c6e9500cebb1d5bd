/*
 * Runs one operation on a single view, chosen by the action code. Codes 0 and 1 show the view, 2
 * and 3 hide it, and 4 requests a layout pass. Code 5 focuses the view and then opens the soft
 * keyboard, while 6 and any other code open the keyboard directly.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.simplemobiletools.dialer.activities.CallActivity;

import ui.UiUtils;

public final class ViewTask implements Runnable {
    public final int action;
    public final View view;

    public ViewTask(int i, View view) {
        this.action = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                int i = CallActivity.Z;
                UiUtils.show(this.view);
                return;
            case 1:
                int i2 = CallActivity.Z;
                UiUtils.show(this.view);
                return;
            case 2:
                int i3 = CallActivity.Z;
                UiUtils.hide(this.view);
                return;
            case 3:
                int i4 = CallActivity.Z;
                UiUtils.hide(this.view);
                return;
            case 4:
                int i5 = BottomAppBar.A0;
                this.view.requestLayout();
                return;
            case 5:
                this.view.requestFocus();
                // The keyboard request is posted as action 6, so it runs after this run returns
                // and the focus request has been handled.
                this.view.post(new ViewTask(6, this.view));
                return;
            case 6:
                this.view.getContext().getSystemService(InputMethodManager.class).showSoftInput(this.view, 1);
                return;
            default:
                ((InputMethodManager) this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, 0);
                return;
        }
    }
}
