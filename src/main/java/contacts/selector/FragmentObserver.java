package contacts.selector;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.a0_2;

import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

/**
 * type 1 refreshes contacts on a new query; any other type reads the value as a Boolean that
 * drives the progress bar.
 */
public final class FragmentObserver implements a0_2
{
    public final int type;
    public final SharedContactsSelectorFragment fragment;

    public FragmentObserver(SharedContactsSelectorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void a(Object value)
    {
        switch (type) {
            case 1 -> {
                String query = (String) value;
                // Values arriving before STARTED are dropped here, not replayed later.
                if (fragment.U.c.isAtLeast(Lifecycle.State.STARTED)) {
                    fragment.refreshContacts();
                }
            }
            default -> {
                // The value must be non-null; unboxing null throws.
                Boolean aBoolean = (Boolean) value;
                if (fragment.U.c.isAtLeast(Lifecycle.State.STARTED)) {
                    ((ProgressBarCircularIndeterminate) fragment.binding.progressBar).setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public View getRootView() {
        return fragment.L;
    }
}
