/*
 * Drives the dial-pad buttons from raw touch events. On a press it sets the pressed flag,
 * schedules a DialPadTask for 1000 ms later, shows the pressed background and forwards the action
 * as a tone and a key event for that button's key. On a release or cancel it clears the flag and
 * removes pending callbacks, and a release also performs a click. The fragment is held weakly, and
 * fragmentRef must be set before touches arrive.
 */
package app.phone;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.seldelin.phone.fragments.PhoneDialFragment;

import app.dialer.resources.Ids;
import common.DrawableRes;

import java.lang.ref.WeakReference;

public final class DialPadTouchListener implements View.OnTouchListener {

    /**
     * Set from outside; when the referenced fragment has been collected, onTouch consumes every
     * event without effect.
     */
    public WeakReference<PhoneDialFragment> fragmentRef;
    public Handler handler;
    /**
     * volatile, so a write here is visible to any other thread that reads the flag.
     */
    public volatile boolean pressed;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PhoneDialFragment fragment = fragmentRef.get();
        if (fragment == null) return true;

        Button button = (Button) v;
        int action = event.getAction();
        // KeyEvent.ACTION_DOWN and ACTION_UP share the values 0 and 1 with the MotionEvent
        // constants, which is why they match here. A cancel releases the key without a click. Every
        // other action is consumed without effect.
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        // Reached for up and cancel alike, but only an up counts as a click.
        if (action != KeyEvent.ACTION_DOWN) {
            pressed = false;
            if (action == KeyEvent.ACTION_UP) v.performClick();

            // A null token removes every callback and message, so a release within 1000 ms cancels
            // the pending task. The handler is still null if no down has been seen yet.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
        } else {
            pressed = true;
            // A new Handler is created for each press and bound to the calling thread's looper,
            // which for touch events is the main thread.
            this.handler = new Handler();
            this.handler.postDelayed(new DialPadTask(7, this, v), 1000);
        }
        // Up and cancel both restore the normal background; only a down shows the pressed one.
        button.setBackgroundResource(action == KeyEvent.ACTION_DOWN ? DrawableRes.panel_background_phone_pressed : DrawableRes.panel_background_phone);
        // The view id chooses the key. Tone numbers follow the digit, with star as 10 and pound as
        // 11. Both calls get the raw action, so a cancel is passed on as ACTION_CANCEL. A view
        // whose id matches none of these gets no tone or key event.
        int viewId = v.getId();
        if (viewId == Ids.phone_dial_fragment_one) {
            PhoneDialFragment.playTone(fragment, 1, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_1, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_two) {
            PhoneDialFragment.playTone(fragment, 2, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_2, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_three) {
            PhoneDialFragment.playTone(fragment, 3, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_3, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_four) {
            PhoneDialFragment.playTone(fragment, 4, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_4, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_five) {
            PhoneDialFragment.playTone(fragment, 5, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_5, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_six) {
            PhoneDialFragment.playTone(fragment, 6, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_6, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_seven) {
            PhoneDialFragment.playTone(fragment, 7, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_7, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_eight) {
            PhoneDialFragment.playTone(fragment, 8, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_8, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_nine) {
            PhoneDialFragment.playTone(fragment, 9, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_9, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_zero) {
            PhoneDialFragment.playTone(fragment, 0, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_0, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_pound) {
            PhoneDialFragment.playTone(fragment, 11, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_POUND, event.getAction());
        } else if (viewId == Ids.phone_dial_fragment_star) {
            PhoneDialFragment.playTone(fragment, 10, event.getAction());
            PhoneDialFragment.sendKeyEvent(fragment, KeyEvent.KEYCODE_STAR, event.getAction());
        }
        return true;
    }
}
