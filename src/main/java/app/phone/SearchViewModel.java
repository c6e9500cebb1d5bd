/*
 * Declares no members of its own beyond ViewModelState.
 */
package app.phone;

import base.BaseBindingFragment.ViewModelState;

public class SearchViewModel extends ViewModelState {
}
