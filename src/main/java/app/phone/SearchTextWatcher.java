/*
 * Copies every edit of the search field into DialerViewModel.searchQuery once the text has
 * changed. The before-change and during-change callbacks do nothing.
 */
package app.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.seldelin.phone.fragments.PhoneCallLogFragment;

public final class SearchTextWatcher implements TextWatcher {

    public final PhoneCallLogFragment fragment;

    public SearchTextWatcher(PhoneCallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!fragment.isAdded()) {
            return; // Fragment is not attached to its host.
        }
        DialerViewModel viewModel = (DialerViewModel) fragment.viewModel;
        // Copied to a String because the Editable keeps changing with later input. setValue needs
        // the main thread, where an EditText delivers these callbacks.
        String text = editable.toString();
        viewModel.searchQuery.setValue(text);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
