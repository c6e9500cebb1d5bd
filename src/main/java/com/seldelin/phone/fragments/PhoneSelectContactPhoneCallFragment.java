/*
 * Lets the user pick a contact to phone. It gives the base contacts selector a data query over
 * phone-number and structured-name rows, turns the cursor into a filtered, deduplicated and sorted
 * list, and binds each row with a call or add-number action. A tap on a row calls or dials the
 * contact's first number, or shows a message when it has none. Below the list it adds a bar with a
 * missed-call button and a voicemail button. While the fragment is resumed, a content observer
 * watches the call log, and the missed-call button text is refreshed from the count of new missed
 * calls.
 */
package com.seldelin.phone.fragments;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.DeferredAction;
import app.ui.MatchAllCallback;
import app.ui.MultiActionClickListener;

import watcher.EditTextWatcher;

import app.telecom.util.CallUtils;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;
import com.seldelin.shared.contacts.provider.model.MimeData;
import com.seldelin.shared.contacts.provider.model.MimeDataArray;
import com.seldelin.shared.contacts.provider.model.StructuredName;

import contacts.selector.ContactViewHolder;

import dialogs.DialogUtils;

import app.permissions.PermissionHelper;

import app.phone.ContactComparator;
import app.phone.ContactEntry;
import app.phone.ContactListItem;
import app.phone.DraweeContactViewHolder;
import app.phone.MissedCallObserver;
import app.phone.SortedContactSetSupplier;

import app.dialer.resources.Drawables;
import app.dialer.resources.Ids;
import app.dialer.resources.Layouts;
import app.dialer.resources.ResString;

import common.SharedResString;

import util.text.Strings;

import helpers.AccountViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.stream.Collectors;

public class PhoneSelectContactPhoneCallFragment
  extends SharedContactsSelectorFragment<ContactListItem>
{
  /**
   * loadContacts reads these columns by index: 0 _id, 1 lookup, 2 contact_id, 3 display_name, 4
   * raw_contact_id, 5 mimetype, 6 data1, 7 data2, 8 data3, 9 data5, 10 is_primary, 11 starred.
   * Inserting or reordering a column shifts every cursor read there.
   */
  public static final String[] projection = new String[] { "_id", "lookup", "contact_id", "display_name", "raw_contact_id", "mimetype", "data1", "data2", "data3", "data5", "is_primary", "starred" };
  /**
   * Wraps the bottom bar built in onCreateView: primaryView is the missed-call button and
   * secondaryView the voicemail button. It is null until onCreateView completes, so
   * updateMissedCallsButton must not run before then.
   */
  public EditTextWatcher binding;
  /**
   * Call-log observer. It is null when not yet created or when registration in onResume threw, and
   * onDestroyView resets it to null.
   */
  public MissedCallObserver callLogObserver;
  /** Opens the call log; registered once, when the fragment is built. */
  public final ActivityResultLauncher<Intent> onMissedCallClick = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MatchAllCallback(7));
  
  @Override
  public final Class<ContactListItem> getViewModelClass()
  {
    return ContactListItem.class;
  }
  
  @Override
  public final ContactViewHolder createViewHolder(View v)
  {
    return new DraweeContactViewHolder(v);
  }
  
  @Override
  public final String getContactDescription(Contact contact)
  {
    return Contact.getPhoneNumberDescription(contact);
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
    String selection = "( mimetype= ? OR mimetype= ? )";
    
    // With a filter, the filter string is bound to account_name and the account type is fixed. The
    // four placeholders must stay in step with the four values from getSelectionArgs.
    if (filter != null) {
      selection = "account_name= ? AND account_type= ? AND " + selection;
    }
    
    return selection;
  }
  
  @Override
  public final String[] getSelectionArgs(@Nullable String filter)
  {
    // Values are bound in placeholder order: the phone mimetype, then the name mimetype. When
    // filtering, the filter and the account type come first.
    String[] selectionArgs = { "vnd.android.cursor.item/phone_v2", "vnd.android.cursor.item/name" };
    
    if (filter != null) {
      selectionArgs = new String[] { filter, "com.google", "vnd.android.cursor.item/phone_v2", "vnd.android.cursor.item/name" };
    }
    
    return selectionArgs;
  }
  
  @Override
  public final void onContactClick(Contact contact)
  {
    // The loading flag is cleared first so that every path resets it, including the no-number
    // message.
    setLoading(false);
    
    String selectedPhone = null;
    
    // Only the first phone is used. Phone entries built by loadContacts each hold a single number,
    // and name-only entries hold none.
    if (contact.phones.size() > 0) {
      selectedPhone = contact.phones.get(0).getValue();
    }
    
    if (Strings.isNotEmpty(selectedPhone)) {
      try {
        // Call directly when allowed, otherwise open the dialer
        String intentAction = PermissionHelper.checkPermission(requireContext(), "android.permission.CALL_PHONE") == 0 ? "android.intent.action.CALL" : "android.intent.action.DIAL";
        Intent intent = new Intent(intentAction, Uri.fromParts("tel", selectedPhone, null));
        // The call or dial screen starts in a new task with no transition animation. CLEAR_TOP
        // with SINGLE_TOP reuses an existing instance of the target activity instead of stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityIntent(intent);
      }
      catch (ActivityNotFoundException e) {
        // No activity handles the tel intent, so an error dialog shows the number that could not
        // be called.
        DialogUtils.showError(getActivity(), getString(SharedResString.shared_error), selectedPhone);
      }
    }
    else {
      // For an empty or missing number, a message is shown and the deferred action is given this
      // fragment and the contact.
      DialogUtils.showMessage(
        getActivity(), 
        BaseApplication.instance.getString(ResString.phone_message_select_contact_fragment_contact_has_no_phone_number), 
        new DeferredAction(1, this, contact));
    }
  }
  
  @Override
  public final View bindContact(Contact contact, View rowView, ContactViewHolder holder0)
  {
    DraweeContactViewHolder holder = (DraweeContactViewHolder)holder0;
    
    // callText may be absent from the item layout and is null-checked. callImage and deleteIcon
    // are used without a check.
    if (contact.phones.size() > 0)
    {
      if (holder.callText != null) {
        holder.callText.setText(BaseApplication.instance.getString(SharedResString.shared_call_action));
      }
      
      holder.callImage.setImageResource(Drawables.phone_call_icon);
    }
    else {
      if (holder.callText != null) {
        holder.callText.setText(
          BaseApplication.instance.getString(ResString.phone_select_contact_fragment_add_phone_number));
      }
      
      holder.callImage.setImageResource(Drawables.phone_call_icon_gray);
      
      // 0 and 8 are View.VISIBLE and View.GONE. The delete icon shows only while the view model's
      // loading value is TRUE, and a null value counts as not loading.
      holder.deleteIcon.setVisibility(Boolean.TRUE.equals(((ContactListItem) this.viewModel).loading.getValue()) ? 0 : 8);
    }
    
    return rowView;
  }
  
  /**
   * Example: 3 missed calls are formatted into the missed-calls string. A count of 0 or less falls
   * back to the plain call-history label.
   */
  public final void updateMissedCallsButton(int missedCalls)
  {
    if (missedCalls > 0) {
      ((AppCompatButton)this.binding.primaryView).setText(requireActivity().getString(ResString.phone_select_contact_fragment_buttons_notification_missedCallsMsg, new Object[] { Integer.valueOf(missedCalls) }));
    }
    else
    {
      ((AppCompatButton)this.binding.primaryView).setText(getString(ResString.phone_select_contact_fragment_buttons_callHistoryIconLabel));
    }
  }
  
  @Override
  public void onDestroyView()
  {
    if (this.callLogObserver != null) {
      // Unregistering and dropping the observer stops call-log notifications reaching a fragment
      // whose view is gone. Because the field is null again, onResume builds a new observer.
      requireContext().getContentResolver().unregisterContentObserver(this.callLogObserver);
      this.callLogObserver = null;
    }
    super.onDestroyView();
  }
  
  @Override
  public void onPause()
  {
    ContentResolver cr = requireContext().getContentResolver();
    // An observer is created if none exists, so the unregister call below never receives null.
    if (this.callLogObserver == null) {
      this.callLogObserver = new MissedCallObserver(this);
    }
    cr.unregisterContentObserver(this.callLogObserver);
    
    super.onPause();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    try
    {
      ContentResolver cr = requireContext().getContentResolver();
      
      if (this.callLogObserver == null) {
        this.callLogObserver = new MissedCallObserver(this);
      }
      // Passing true also watches descendant URIs, so changes to single call entries notify the
      // observer.
      cr.registerContentObserver(CallLog.Calls.CONTENT_URI, true, this.callLogObserver);
    }
    catch (Exception e) {
      // If registration throws, the observer is dropped so onDestroyView will not unregister it.
      // The button is still refreshed below.
      this.callLogObserver = null;
    }
    // The button is refreshed on every resume, so the count is current even if a change arrived
    // while paused.
    updateMissedCallsButton(CallUtils.getNewMissedCallCount());
  }
  
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    this.navbarTitle = BaseApplication.instance.getString(ResString.phone_select_contact_fragment_navbar_title);
    // layoutBinding is read only after the base view has been built.
    View contactsBaseView = super.onCreateView(inflater, container, savedInstanceState);
    
    ((AppCompatTextView)this.layoutBinding.titleText).setText(
      BaseApplication.instance.getString(ResString.phone_select_contact_fragment_title));
    
    ((AppCompatTextView)this.layoutBinding.listTitle).setText(
      BaseApplication.instance.getString(ResString.phone_select_contact_fragment_list_title));
    
    ((AppCompatEditText)this.layoutBinding.inputText).setHint(
      BaseApplication.instance.getString(ResString.phone_select_contact_fragment_input_text));
    
    // Inflated with attachToRoot false and then added to the base layout's container below.
    View bottomActionsLayout = inflater.inflate(Layouts.phone_select_contact_fragment_buttons, container, false);
    
    int missed_call_button = Ids.phone_select_contact_fragment_buttons_missed_call_button;
    AppCompatButton missedCallButton = (AppCompatButton)AccountViewHelper.findChildViewById(missed_call_button, bottomActionsLayout);
    
    if (missedCallButton != null) {
      // The id variable is reused. If the voicemail view is missing, the exception below names the
      // voicemail id, not the button id.
      missed_call_button = Ids.phone_select_contact_fragment_buttons_voicemail;
      RelativeLayout voicemailButton = (RelativeLayout)AccountViewHelper.findChildViewById(missed_call_button, bottomActionsLayout);
      
      if (voicemailButton != null) {
        LinearLayout bottomActions = (LinearLayout)bottomActionsLayout;
        this.binding = new EditTextWatcher(bottomActions, missedCallButton, voicemailButton, 25);
        
        ((LinearLayout)this.layoutBinding.container).addView(bottomActions);
        ((AppCompatButton)this.binding.primaryView).setOnClickListener(new app.phone.ui.MultiActionClickListener(1, this, onMissedCallClick));
        
        ((RelativeLayout)this.binding.secondaryView).setOnClickListener(new MultiActionClickListener(6, this));
        
        return contactsBaseView;
      }
      throw new NullPointerException("Missing required view with ID: ".concat(bottomActionsLayout.getResources().getResourceName(missed_call_button)));
    }
    
    // Reached when the missed-call button itself is missing; the message names that button's
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(bottomActionsLayout.getResources().getResourceName(missed_call_button)));
  }
  
  @Override
  public final ArrayList<Contact> loadContacts(@Nullable Cursor cursor, @Nullable String filter)
  {
    ArrayList<Contact> cl = new ArrayList<>();
    
    // A null, closed or empty cursor yields a new empty list.
    if ((cursor == null) || (cursor.isClosed()) || (cursor.getCount() == 0)) {
      return cl;
    }
    
    Resources res = BaseApplication.instance.getResources();
    
    // Name rows by contact id, used to name phone rows that have no display name
    LongSparseArray<ContactEntry> contactsWithName = new LongSparseArray<>();
    
    while (cursor.moveToNext()) {
      long contactId = cursor.getLong(2);
      
      // A new Contact is built for each row. Only phone rows are added to the result directly, so
      // a contact with two numbers gives two entries with one phone each.
      Contact l = new Contact();
      l.contactId = contactId;
      l.lookupUri = Contact.lookupKeyToUri(cursor.getString(1));
      
      long rawContactId = cursor.getLong(4);
      l.starred = (cursor.getInt(11) == 1);
      
      String mimeType = cursor.getString(5);
      if ("vnd.android.cursor.item/name".equals(mimeType)) {
        l.setDisplayName(cursor.getString(3));
        
        StructuredName n = new StructuredName();
        n.rawContactId = rawContactId;
        n.firstName = cursor.getString(7);
        n.middleName = cursor.getString(9);
        n.lastName = cursor.getString(8);
        n.existsInDB = true;
        l.structuredName = n;
        ContactEntry entry = new ContactEntry();
        entry.contact = l;
        // A later name row for the same contact id replaces the earlier entry.
        contactsWithName.put(l.contactId, entry);
      } else {
        if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
          int type = cursor.getInt(7);
          // Column 6 is the number, 7 the type code and 8 the custom label. getTypeLabel turns the
          // type into display text, and a non-zero is_primary marks the primary number.
          l.phones.add(new MimeData(cursor.getLong(0), rawContactId, "vnd.android.cursor.item/phone_v2", type, cursor.getString(6), (String)ContactsContract.CommonDataKinds.Phone.getTypeLabel(res, type, cursor.getString(8)), cursor.getInt(10) != 0));
          
          cl.add(l);
        }
      }
    }
    
    // A phone entry with an empty display name takes the name from the same contact's name row,
    // and that name entry is marked so it is not appended below. A name entry whose contact
    // already had a name on its phone rows stays unmarked and is appended as well.
    for (Contact c : cl) {
      if (c.getDisplayName().length() == 0) {
        ContactEntry entry = contactsWithName.get(c.contactId);
        if (entry != null) {
          entry.selected = true;
          c.setDisplayName(entry.contact.getDisplayName());
        }
      }
    }
    
    // Contacts with a name but no phone row are listed on their own
    for (int i = 0; i < contactsWithName.size(); i++) {
      ContactEntry entry = contactsWithName.get(contactsWithName.keyAt(i));
      if (!entry.selected) {
        cl.add(entry.contact);
      }
    }
    
    if (Strings.isNotEmpty(filter)) {
      // Digits in the filter choose the mode. With none, only the normalized name is matched. With
      // some, a contact also stays when any of its numbers, reduced to digits, contains them.
      // Example: the filter "555-12" gives "55512", which is found in "1555123" from the number
      // "+1 (555) 123".
      String numberFilter = Strings.digitsOnly(filter);
      
      if (Strings.isNullOrEmpty(numberFilter)) {
        Iterator<Contact> iterator = cl.iterator();
        while (iterator.hasNext()) {
          Contact contact = iterator.next();
          if ((!Strings.isNotEmpty(contact.getDisplayNameNormalized())) || (!contact.getDisplayNameNormalized().contains(filter)))
            iterator.remove();
        }
      } else {
        Iterator<Contact> iterator = cl.iterator();
        while (iterator.hasNext()) {
          Contact contact = iterator.next();
          
          if ((!Strings.isNotEmpty(contact.getDisplayNameNormalized())) || (!contact.getDisplayNameNormalized().contains(filter))) {
            boolean found = false;
            MimeDataArray phones = contact.phones;
            for (int i = 0; i < phones.size(); i++) {
              if (Strings.digitsOnly(phones.get(i).getValue()).contains(numberFilter)) {
                found = true;
                break;
              }
            }
            if (!found) {
              iterator.remove();
            }
          }
        }
      }
    }
    try
    {
      // The sorted set drops duplicate contacts
      ArrayList<Contact> filteredCl = new ArrayList<>((Collection)cl.stream().collect(Collectors.toCollection(new SortedContactSetSupplier())));
      cl = filteredCl;
    }
    catch (Exception e) {
      // If deduplication throws, the error is logged and the undeduplicated list goes on to
      // sorting.
      BaseApplication.logError("PhoneSelectContactPhoneCall :removeDuplicates", e);
    }
    
    // The final order comes only from this comparator, applied after filtering and deduplication.
    Collections.sort(cl, new ContactComparator(0));
    
    int contactsSize = cl.size();
    
    return cl;
  }
}
