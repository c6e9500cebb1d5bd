package app.phone;

import com.seldelin.shared.contacts.provider.model.Contact;

import java.util.function.Function;

/**
 * Maps a Contact to display text; which text depends on the kind fixed at construction.
 */
public final class ContactTextMapper implements Function 
{
	public final int kind;
	
	// Kind 0 maps a contact to its display name, any other kind to its phone number description.
	@Override
	public final Object apply(Object obj) 
	{
		// Any input that is not a Contact throws ClassCastException here.
		Contact contact = (Contact) obj;
		switch (kind)
		{
		case 0:
			return contact.getBestAvailableName();
		default:
			return Contact.getPhoneNumberDescription(contact);
		}
	}
	
	public ContactTextMapper(int switchingField)
	{
		kind = switchingField;
	}
}
