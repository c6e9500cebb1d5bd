/*
 * Runnable that acts on the selector fragment when posted: type 0 refreshes the contacts, and
 * every other type sets the view model's contactsVisible to false. DelayedContentObserver posts
 * type 0 to the UI thread, where setValue has to run.
 */
package contacts.selector;

import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;

public final class FragmentTask implements Runnable {
    public final int type;
    public final SharedContactsSelectorFragment fragment;

    public FragmentTask(SharedContactsSelectorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(type){
            case 0->fragment.refreshContacts();
            case 1->((SelectorViewModel) fragment.viewModel).contactsVisible.setValue(Boolean.FALSE);
            default->((SelectorViewModel) fragment.viewModel).contactsVisible.setValue(Boolean.FALSE);
        }
    }
}
