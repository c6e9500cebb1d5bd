/*
 * Binds a contact list row's views by id inside rootView: the title, description, image, delete
 * and favorite fields inherited from ContactViewHolder, plus this holder's call text and call
 * image.
 */
package app.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialer.resources.Ids;
import contacts.selector.ContactViewHolder;

public final class ContactViewHolderCompact extends ContactViewHolder 
{
	public ImageView callImage;
	public TextView callText;
	
	@Override
	public final void bindViews() 
	{
		titleView = rootView.findViewById(Ids.phone_select_contact_fragment_list_item_title);
		descriptionView = rootView.findViewById(Ids.phone_select_contact_fragment_list_item_description);
		imageView = rootView.findViewById(Ids.phone_select_contact_fragment_list_item_image);
		deleteIcon = rootView.findViewById(Ids.phone_select_contact_fragment_list_item_delete_icon);
		favoriteIcon = rootView.findViewById(Ids.phone_select_contact_fragment_list_item_favorite_icon);
		callText = rootView.findViewById(Ids.phone_select_contact_fragment_list_item_call_text);
		// Uses the same ids as DraweeContactViewHolder, but here the call image is held as a plain
		// ImageView.
		callImage = rootView.findViewById(Ids.phone_select_contact_fragment_list_item_call_image);
	}

	public ContactViewHolderCompact(View rootView) 
	{
		super(rootView);
	}
}
