/*
 * Declares a second list item type that adds nothing to SelectorViewModel.
 */
package app.phone;

import contacts.selector.SelectorViewModel;

public class ContactListItemAlt extends SelectorViewModel {}
