/*
 * Observes one of the selector view model's LiveData values and reacts for the fragment. Type 1
 * treats the value as the search query and refreshes contacts; any other type treats it as a
 * loading flag and shows or hides the progress bar. Both act only while the fragment is at least
 * STARTED.
 */
package contacts.selector;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public final class FragmentObserver implements Observer
{
    public final int type;
    public final SharedContactsSelectorFragment fragment;

    public FragmentObserver(SharedContactsSelectorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value)
    {
        switch (type) {
            case 1 -> {
                String query = (String) value;
                if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    fragment.refreshContacts();
                }
            }
            default -> {
                Boolean aBoolean = (Boolean) value;
                if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    ((ProgressBarCircularIndeterminate) fragment.layoutBinding.progressBar).setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Returns the fragment's view, which is null before it is created or after it is destroyed;
     * DelayedContentObserver uses that null to decide between posting and calling directly.
     */
    public View getRootView() {
        return fragment.getView();
    }
}
