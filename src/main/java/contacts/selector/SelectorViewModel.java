/*
 * Holds the selector's observable state: a loading flag, contacts visibility and the search query,
 * starting at false, true and empty. reset restores those three values and, like any setValue,
 * must run on the main thread.
 */
package contacts.selector;

import androidx.lifecycle.MutableLiveData;

import base.BaseBindingFragment;

public class SelectorViewModel extends BaseBindingFragment.ViewModelState {
	public final MutableLiveData loading = new MutableLiveData(false);
	public final MutableLiveData contactsVisible = new MutableLiveData(true);
	public final MutableLiveData query = new MutableLiveData("");

	public final void reset() {
		loading.setValue(false);
		contactsVisible.setValue(true);
		query.setValue("");
	}
}
