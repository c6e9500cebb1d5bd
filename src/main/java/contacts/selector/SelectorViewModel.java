package contacts.selector;

import androidx.lifecycle.z_2;

import base.BaseBindingFragment;

public class SelectorViewModel extends BaseBindingFragment.ViewModelState {
	public final z_2 loading = new z_2(false);
	public final z_2 contactsVisible = new z_2(true);
	public final z_2 query = new z_2("");

	/**
	 * Restores the constructor defaults: not loading, contacts visible, empty query.
	 */
	public final void reset() {
		loading.i(false);
		contactsVisible.i(true);
		query.i("");
	}
}
