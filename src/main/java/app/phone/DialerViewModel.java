/*
 * Holds the dialer screen's observable state: search visibility, starting at false; a flag that
 * starts at true; and the search query, starting empty.
 */
package app.phone;

import androidx.lifecycle.MutableLiveData;

import base.BaseBindingFragment.ViewModelState;

public class DialerViewModel extends ViewModelState {
    public final MutableLiveData<Boolean> isSearchVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(true);
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>("");
}
