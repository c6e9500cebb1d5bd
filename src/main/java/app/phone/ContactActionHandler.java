/*
 * Performs one contact action picked by an integer code when invoked as an ActionCallback: code 0
 * opens the contact editor at the Skype field, 1 to 3 open a skype: URI for a call, video call or
 * chat, and other codes open a WhatsApp call through a MIME type and the contact's matching id.
 * The activity, contact and code are fixed at construction.
 */
package app.phone;

import android.net.Uri;

import callback.ActionCallback;
import helpers.AccountViewHelper;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.contacts.provider.model.Contact;
import com.seldelin.shared.contacts.provider.model.ContactHelper;
import dialogs.DialogUtils;

public final class ContactActionHandler implements ActionCallback 
{
	public final int action;
	public final BaseActivity activity;
	public final Contact contact;
	
	@Override
	public final void onAction() 
	{
		// Codes 5 and 6 both start an audio call, while 4 and any unlisted code, negatives
		// included, start a video call.
		switch (action)
		{
		case 0:
			AccountViewHelper.openContactEditor(activity, contact.contactId, ContactHelper.Field.SKYPE);
			return;
		case 1:
			DialogUtils.openUri(activity, Uri.parse("skype:" + contact.getSkypeId() + "?call"));
			return;
		case 2:
			DialogUtils.openUri(activity, Uri.parse("skype:" + contact.getSkypeId() + "?call&video=true"));
			return;
		case 3:
			DialogUtils.openUri(activity, Uri.parse("skype:" + contact.getSkypeId() + "?chat"));
			return;
		case 4:
			DialogUtils.openMimeItem(activity, "vnd.android.cursor.item/vnd.com.whatsapp.video.call", contact.whatsAppVideoCallId);
			return;
		case 5:
			DialogUtils.openMimeItem(activity, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call", contact.whatsAppAudioCallId);
			return;
		case 6:
			DialogUtils.openMimeItem(activity, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call", contact.whatsAppAudioCallId);
			return;
		default:
			DialogUtils.openMimeItem(activity, "vnd.android.cursor.item/vnd.com.whatsapp.video.call", contact.whatsAppVideoCallId);
			return;
		}
	}
	
	public ContactActionHandler(BaseActivity baseActivity, Contact contact, int action)
	{
		this.action = action;
		activity = baseActivity;
		this.contact = contact;
	}
}
