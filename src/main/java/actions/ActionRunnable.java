/*
 * One Runnable class serves several jobs keyed by kind. run acts only for kind 20 and ignores
 * every other value. For kind 20, target must be a PhoneSelectContactPhoneCallFragment, or the
 * cast throws.
 */
package actions;

import app.telecom.util.CallUtils;
import com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment;
import common.BackgroundExecutor;

/** Kind 20: counts the new missed calls off the main thread, then shows the count on the phone-call picker's button. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 20) {
            PhoneSelectContactPhoneCallFragment fragment = (PhoneSelectContactPhoneCallFragment) target;
            int count = CallUtils.getNewMissedCallCount();
            BackgroundExecutor.post(() -> {
                // Skips the update once the fragment is no longer added.
                if (fragment.isAdded()) fragment.updateMissedCallsButton(count);
            });
        }
    }
}
