package app.phone;

import contacts.selector.SelectorViewModel;

/**
 * Adds no members to SelectorViewModel.
 */
public class PhoneBaseComponent extends SelectorViewModel {
}
