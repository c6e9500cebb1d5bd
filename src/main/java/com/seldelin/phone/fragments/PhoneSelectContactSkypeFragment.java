/*
 * Lets the user pick a contact to call through Skype. The query takes name, phone and IM rows plus
 * every row of the WhatsApp and Skype account types. loadContacts merges rows per contact id
 * within each account type, copies Skype ids from Skype-account contacts onto the matching
 * com.google contacts, and returns only the com.google contacts, filtered and sorted. A row tap
 * either offers to add a Skype id, warns that Skype is not installed, or offers audio, video and
 * open choices; onStart shows the not-installed warning at most once per process.
 */
package com.seldelin.phone.fragments;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.MultiPurposeHandler;

import dialogs.ActivityChecks;

import com.seldelin.shared.AppHelper;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;
import com.seldelin.shared.contacts.provider.model.MimeData;
import com.seldelin.shared.contacts.provider.model.StructuredName;

import contacts.selector.ContactViewHolder;

import dialogs.DialogUtils;

import app.phone.ContactActionHandler;
import app.phone.ContactComparator;
import app.phone.ContactListItemAlt;
import app.phone.ContactViewHolderCompact;

import app.dialer.resources.Drawables;
import app.dialer.resources.Layouts;
import app.dialer.resources.ResString;

import common.SharedResString;

import util.text.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

public class PhoneSelectContactSkypeFragment
  extends SharedContactsSelectorFragment<ContactListItemAlt>
{
  /**
   * Static, so every instance shares it. After the first onStart it stays true for the rest of the
   * process, whether or not a warning appeared.
   */
  public static boolean skypeWarningShown;
  /**
   * loadContacts reads these columns by index: 0 account_type, 1 _id, 2 lookup, 3 contact_id, 4
   * raw_contact_id, 5 mimetype, 6 display_name, 7 data1, 8 data2, 9 data3, 10 data4, 11 data5, 12
   * is_primary, 13 starred. Reordering a column shifts every read.
   */
  public static final String[] projection = { "account_type", "_id", "lookup", "contact_id", "raw_contact_id", "mimetype", "display_name", "data1", "data2", "data3", "data4", "data5", "is_primary", "starred" };
  /**
   * Returned for a null, closed or empty cursor, so the same list instance is handed out each
   * time.
   */
  public final ArrayList<Contact> emptyList;
  
  public PhoneSelectContactSkypeFragment()
  {
    this.emptyList = new ArrayList<>();
  }
  
  @Override
  public final Class<ContactListItemAlt> getViewModelClass() {
    return ContactListItemAlt.class;
  }
  
  @Override
  public final ContactViewHolder createViewHolder(View v)
  {
    return new ContactViewHolderCompact(v);
  }
  
  @Override
  public final String getContactDescription(Contact contact)
  {
    return contact.getSkypeIdForDisplay();
  }
  
  @Override
  public final int getItemLayoutId()
  {
    return Layouts.phone_select_contact_fragment_list_item;
  }
  
  @Override
  public final String[] getProjection()
  {
    return projection;
  }
  
  @Override
  public final String getSelection(@Nullable String filter)
  {
    // The account-type terms are joined by OR outside the mimetype group. Every row of the two
    // listed account types is returned, whatever its mimetype or account name.
    String selection = " (  ( mimetype= ? OR mimetype= ? OR mimetype= ?  )  ) OR account_type= ?  OR account_type= ? ";
    
    if (filter != null) {
      // With a filter, the filter string is bound to account_name and the account type is fixed
      // for the mimetype group only. The trailing account-type terms stay unfiltered.
      selection = " ( account_name= ? AND account_type= ? AND  ( mimetype= ? OR mimetype= ? OR mimetype= ?  )  ) OR account_type= ?  OR account_type= ? ";
    }
    
    return selection;
  }
  
  @Override
  public final String[] getSelectionArgs(@Nullable String filter)
  {
    // Bound in placeholder order. The filtered form puts the filter and an account type first,
    // giving seven values for seven placeholders.
    String[] selectionArgs = { "vnd.android.cursor.item/name", "vnd.android.cursor.item/phone_v2", "vnd.android.cursor.item/im", "com.whatsapp", "com.skype.raider" };
    
    if (filter != null) {
      selectionArgs = new String[] { filter, "com.google", "vnd.android.cursor.item/name", "vnd.android.cursor.item/phone_v2", "vnd.android.cursor.item/im", "com.whatsapp", "com.skype.raider" };
    }
    
    return selectionArgs;
  }
  
  @Override
  public final void onContactClick(Contact contact)
  {
    setLoading(false);
    
    BaseActivity activity = (BaseActivity)getActivity();
    
    // Returns without any dialog when the check reports the activity unavailable.
    if (ActivityChecks.isUnavailable(activity)) {
      return;
    }
    
    // With no Skype id, the user is asked whether to add one, and the prompt text includes the
    // contact's best available name.
    if (TextUtils.isEmpty(contact.getSkypeId())) {
      DialogUtils.showConfirmation(
        activity, 
        BaseApplication.instance.getString(SharedResString.shared_contacts_add_skype_id_title), 
        BaseApplication.instance.getString(SharedResString.shared_contacts_add_skype_id_text, contact.getBestAvailableName()), 
        new ContactActionHandler(activity, contact, 0), 
        null, 
        activity.getString(SharedResString.shared_yes), 
        activity.getString(SharedResString.shared_no), 
        true);
    }
    else {
      BaseActivity baseActivity = (BaseActivity)getActivity();
      if (!AppHelper.isPackageInstalled("com.skype.raider")) {
        DialogUtils.showMessage(
          baseActivity, 
          BaseApplication.instance.getString(SharedResString.shared_app_is_not_installed, new Object[] { "Skype" }), 
          new MultiPurposeHandler(5, this));
      }
      else
      {
        // The three handlers are passed in the same order as the audio, video and open labels.
        DialogUtils.showChoices(
          baseActivity, 
          baseActivity
          .getString(SharedResString.shared_phone_call_using_app, new Object[] {
          "Skype" }), 
          contact.getBestAvailableName(), 
          new ContactActionHandler(baseActivity, contact, 1), 
          new ContactActionHandler(baseActivity, contact, 2), 
          new ContactActionHandler(baseActivity, contact, 3), 
          baseActivity.getString(SharedResString.shared_format_audio), 
          baseActivity.getString(SharedResString.shared_format_video), 
          baseActivity.getString(SharedResString.shared_open));
      }
    }
  }
  
  @Override
  public final View bindContact(Contact contact, View rowView, ContactViewHolder holder0)
  {
    ContactViewHolderCompact holder = (ContactViewHolderCompact)holder0;
    
    // callText may be absent from the layout and is null-checked. callImage is always set, so each
    // row gets the colored or the gray Skype icon.
    if (contact.hasSkypeId())
    {
      if (holder.callText != null) {
        holder.callText.setText(BaseApplication.instance.getString(SharedResString.shared_phone_call_using_app, new Object[] { "Skype" }));
      }
      
      holder.callImage.setImageResource(Drawables.phone_skype_call_icon);
    }
    else {
      if (holder.callText != null) {
        holder.callText.setText(
          BaseApplication.instance.getString(SharedResString.shared_contacts_add_contact_in_app_button_text, new Object[] { "Skype" }));
      }
      
      holder.callImage.setImageResource(Drawables.phone_skype_call_icon_gray);
    }
    
    return rowView;
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    
    // Warn once per process when Skype is missing
    if ((!skypeWarningShown) && (!AppHelper.isPackageInstalled("com.skype.raider"))) {
      DialogUtils.showMessage(
        (BaseActivity)getActivity(), 
        BaseApplication.instance.getString(SharedResString.shared_app_is_not_installed, new Object[] { "Skype" }), 
        new MultiPurposeHandler(5, this));
    }
    
    // The flag is set on every start, so the install check runs only on the first start in the
    // process. onContactClick still checks installation on each tap.
    skypeWarningShown = true;
  }
  
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    this.navbarTitle = "Skype";
    View contactsBaseView = super.onCreateView(inflater, container, savedInstanceState);
    
    ((AppCompatTextView)this.layoutBinding.titleText).setText(
      BaseApplication.instance.getString(ResString.phone_select_contact_fragment_title));
    
    ((AppCompatTextView)this.layoutBinding.listTitle).setText(
      BaseApplication.instance.getString(ResString.phone_select_contact_fragment_list_title));
    
    ((AppCompatEditText)this.layoutBinding.inputText).setHint(
      BaseApplication.instance.getString(ResString.phone_select_contact_fragment_input_text));
    
    // Inflated with attachToRoot false and then added to the base layout's container.
    LinearLayout bottomActionsLayout = (LinearLayout)inflater.inflate(Layouts.phone_fragment_add_contact_button, container, false);
    
    ((LinearLayout)this.layoutBinding.container).addView(bottomActionsLayout);
    
    return contactsBaseView;
  }
  
  @Override
  public final ArrayList<Contact> loadContacts(@Nullable Cursor cursor, @Nullable String filter)
  {
    if ((cursor == null) || (cursor.isClosed()) || (cursor.getCount() == 0)) {
      return this.emptyList;
    }
    
    Resources res = BaseApplication.instance.getResources();
    
    // Contacts by contact id, one table per account type
    Hashtable<String, LongSparseArray<Contact>> contactsForManyAccounts = new Hashtable<>();
    
    // Only these three account types are collected. In the loop, rows with any other account type,
    // or none, are skipped.
    contactsForManyAccounts.put("com.google", new LongSparseArray<>());
    contactsForManyAccounts.put("com.whatsapp", new LongSparseArray<>());
    contactsForManyAccounts.put("com.skype.raider", new LongSparseArray<>());
    
    LongSparseArray<Contact> contactsForGroup = new LongSparseArray<>();
    LongSparseArray<Contact> contactsForGmail = new LongSparseArray<>();
    
    while (cursor.moveToNext()) {
      String accountType = cursor.getString(0);
      LongSparseArray<Contact> contacts = accountType != null ? contactsForManyAccounts.get(accountType) : null;
      if (contacts == null) continue;
      
      long contactId = cursor.getLong(3);
      long rawContactId = cursor.getLong(4);
      
      // Rows with the same contact id and account type merge into one Contact. The same contact id
      // under another account type gets a separate Contact in that type's table.
      int contactIndex = contacts.indexOfKey(contactId);
      Contact l;
      if (contactIndex > -1) {
        l = contacts.valueAt(contactIndex);
      } else {
        l = new Contact();
        l.contactId = contactId;
        l.lookupUri = Contact.lookupKeyToUri(cursor.getString(2));
        contacts.put(contactId, l);
        
        if ("com.google".equals(accountType)) {
          contactsForGroup.put(rawContactId, l);
        }
        contactsForGmail.put(rawContactId, l);
      }
      
      // OR-ed, so any starred row marks the merged contact.
      l.starred |= cursor.getInt(13) == 1;
      
      String mimeType = cursor.getString(5);
      if ("vnd.android.cursor.item/name".equals(mimeType)) {
        l.setDisplayName(cursor.getString(6));
        
        StructuredName n = new StructuredName();
        n.firstName = cursor.getString(8);
        n.middleName = cursor.getString(11);
        n.lastName = cursor.getString(9);
        n.rawContactId = rawContactId;
        l.structuredName = n;
      } else if ("vnd.android.cursor.item/im".equals(mimeType))
      {
        // Protocol 3 is Skype
        if (cursor.getInt(11) == 3) {
          // The IM handle comes from data1, and the protocol was read from data5. The raw contact
          // id is kept with the handle.
          l.skypeIdFromIMProtocol = cursor.getString(7);
          l.skypeIdFromIMProtocolRawContactId = rawContactId;
        }
      } else if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
        int type = cursor.getInt(8);
        l.phones.add(new MimeData(cursor.getLong(1), rawContactId, "vnd.android.cursor.item/phone_v2", type, cursor.getString(7), (String)ContactsContract.CommonDataKinds.Phone.getTypeLabel(res, type, cursor.getString(9)), cursor.getInt(12) != 0));
      } else if ("vnd.android.cursor.item/vnd.com.whatsapp.profile".equals(mimeType))
      {
        // Profile, voice-call and video-call rows can each fill the WhatsApp number, but only the
        // first one found is kept.
        if (l.whatsAppInternationalPhoneNumber == null) {
          l.whatsAppInternationalPhoneNumber = Contact.extractWhatsAppInternationalPhoneNumber(cursor.getString(7));
        }
      }
      else if ("vnd.android.cursor.item/vnd.com.whatsapp.voip.call".equals(mimeType))
      {
        // The data row's _id is stored as the call id.
        l.whatsAppAudioCallId = cursor.getLong(1);
        if (l.whatsAppInternationalPhoneNumber == null) {
          l.whatsAppInternationalPhoneNumber = Contact.extractWhatsAppInternationalPhoneNumber(cursor.getString(7));
        }
      }
      else if ("vnd.android.cursor.item/vnd.com.whatsapp.video.call".equals(mimeType))
      {
        l.whatsAppVideoCallId = cursor.getLong(1);
        if (l.whatsAppInternationalPhoneNumber == null) {
          l.whatsAppInternationalPhoneNumber = Contact.extractWhatsAppInternationalPhoneNumber(cursor.getString(7));
        }
      }
      else if ("vnd.android.cursor.item/com.skype4life.phone".equals(mimeType)) {
        // Skype phone rows carry nothing used here
      }
      else if ("vnd.android.cursor.item/com.skype4life.message".equals(mimeType))
      {
        // A Skype message row supplies the Skype id; a later such row for the same contact
        // replaces it.
        l.skypeIdFromSkypeAuthority = cursor.getString(7);
        l.skypeIdFromSkypeAuthorityRawContactId = rawContactId;
      }
      else if ("vnd.android.cursor.item/com.skype4life.audio".equals(mimeType))
      {
        l.skypeAudioCallId = cursor.getLong(1);
        l.skypeAudioCallIdRawContactId = rawContactId;
      }
      else if ("vnd.android.cursor.item/com.skype4life.video".equals(mimeType))
      {
        l.skypeVideoCallId = cursor.getLong(1);
        l.skypeVideoCallIdRawContactId = rawContactId;
      }
    }
    
    LongSparseArray<Contact> contactsForSystemGroup = 
      contactsForManyAccounts.get("com.google");
    
    LongSparseArray<Contact> contactsForTaitanAuthority = 
      contactsForManyAccounts.get("com.skype.raider");
    
    // Copy Skype ids from Skype account contacts onto the Google ones
    for (int i = 0; i < contactsForTaitanAuthority.size(); i++) {
      Contact clone = contactsForTaitanAuthority.valueAt(i);
      Contact l = contactsForSystemGroup.get(clone.contactId);
      if ((l != null) && (!TextUtils.isEmpty(clone.skypeIdFromSkypeAuthority))) {
        l.skypeIdFromSkypeAuthority = clone.skypeIdFromSkypeAuthority;
      }
    }
    
    // Only com.google contacts reach the result list.
    ArrayList<Contact> cl = new ArrayList<>(contactsForSystemGroup.size());
    
    for (int i = 0; i < contactsForSystemGroup.size(); i++) {
      cl.add(contactsForSystemGroup.valueAt(i));
    }
    
    // A contact stays when its normalized name contains the filter. Otherwise it stays only when
    // it has a non-empty Skype display id that contains the filter. Phone numbers are not matched
    // here.
    if (filter != null)
    {
      Iterator<Contact> iterator = cl.iterator();
      while (iterator.hasNext()) {
        Contact contact = iterator.next();
        
        boolean matched;
        
        if (Strings.isNotEmpty(contact.getDisplayNameNormalized()) && contact.getDisplayNameNormalized().contains(filter)) {
          matched = true;
        } else if (Strings.isNotEmpty(contact.getSkypeIdForDisplay())) {
          matched = contact.getSkypeIdForDisplay().contains(
            filter);
        } else {
          matched = false;
        }
        
        if (!matched) {
          iterator.remove();
        }
      }
    }
    
    // The final order comes from this comparator, applied after filtering.
    Collections.sort(cl, new ContactComparator(1));
    
    return cl;
  }
}
