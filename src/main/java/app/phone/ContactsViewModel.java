package app.phone;

import base.viewmodel.ViewModelState;

/**
 * Adds no members to ViewModelState.
 */
public class ContactsViewModel extends ViewModelState {
}
