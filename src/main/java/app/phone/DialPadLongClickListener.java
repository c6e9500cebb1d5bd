/*
 * Handles a long press on a dial-pad key. It sends the fragment a delete key down and up, then a
 * plus key down and up, and plays tone 0 with an up action. It holds the fragment weakly, and
 * fragmentRef must be set before the first long press.
 */
package app.phone;

import android.view.KeyEvent;
import android.view.View;

import com.seldelin.phone.fragments.PhoneDialFragment;

import java.lang.ref.WeakReference;

public final class DialPadLongClickListener implements View.OnLongClickListener {

    public WeakReference<PhoneDialFragment> fragmentRef;

    @Override
    public final boolean onLongClick(View v) {
        PhoneDialFragment fragment = fragmentRef.get();
        // Returning true, even when the fragment is gone, marks the long press as consumed.
        if (fragment == null) return true;
        PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_DEL, KeyEvent.ACTION_DOWN);
        PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_DEL, KeyEvent.ACTION_UP);
        PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_PLUS, KeyEvent.ACTION_DOWN);
        PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_PLUS, KeyEvent.ACTION_UP);
        PhoneDialFragment.playTone(fragment, 0, KeyEvent.ACTION_UP);
        return true;
    }
}
