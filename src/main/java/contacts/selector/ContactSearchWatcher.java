/*
 * Pushes typed search text into the contacts selector: after each edit it normalizes the text,
 * stores it as the view model's query and refreshes the list. It does nothing once the weakly held
 * fragment is collected or detached, or while READ_CONTACTS is not granted.
 */
package contacts.selector;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Editable;

import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;

import base.BaseBindingFragment;

import androidx.core.content.ContextCompat;

import ui.WeakTextWatcher;

import util.text.Strings;

public final class ContactSearchWatcher extends WeakTextWatcher {

	@Override
	public void afterTextChanged(Editable s) {
		SharedContactsSelectorFragment fragment = (SharedContactsSelectorFragment) fragmentRef.get();
		if (fragment == null || !fragment.isAdded()) {
			return;
		}

		// Without the permission the query is left unchanged, so text typed then is not applied
		// until a later edit.
		if (ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			SelectorViewModel presObject = (SelectorViewModel) fragment.viewModel;
			String query = Strings.normalize(s.toString());
			presObject.query.setValue(query);
			fragment.refreshContacts();
		}
	}

	public ContactSearchWatcher(BaseBindingFragment fragment) {
		super(fragment);
	}
}
