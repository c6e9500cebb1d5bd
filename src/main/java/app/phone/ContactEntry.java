/*
 * Pairs a contact with a mutable flag recording whether it is selected.
 */
package app.phone;

import com.seldelin.shared.contacts.provider.model.Contact;

public final class ContactEntry 
{
	public Contact contact;
	public boolean selected;
}
