/*
 * Builds a contact picker for WhatsApp calls. It queries contact data rows and merges each Google
 * contact with the WhatsApp details aggregated under the same contact ID. When a contact is
 * tapped, it offers audio, video or open actions. getProjection, getSelection and getSelectionArgs
 * describe the query whose cursor loadContacts turns into a filtered, sorted list. bindContact and
 * getContactDescription render each row, and onContactClick picks its dialog from the WhatsApp
 * call IDs found while loading. A static flag limits the not-installed warning in onStart to the
 * first start in the process.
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.phone.ContactActionHandler;
import app.phone.ContactComparator;
import app.phone.ContactViewHolderCompact;
import app.phone.PhoneBaseComponent;
import app.ui.DeferredAction;
import app.ui.LaunchAppAction;
import app.ui.MultiPurposeHandler;
import app.dialer.resources.Drawables;
import app.dialer.resources.Layouts;
import app.dialer.resources.ResString;

import com.seldelin.shared.AppHelper;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;
import com.seldelin.shared.contacts.provider.model.MimeData;
import com.seldelin.shared.contacts.provider.model.StructuredName;

import contacts.selector.ContactViewHolder;

import util.text.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import common.SharedResString;

import dialogs.ActivityChecks;

import numbers.PhoneNumberFormatter;

import dialogs.DialogUtils;

import calls.CallOptionListener;

public class PhoneSelectContactWhatsAppFragment extends SharedContactsSelectorFragment<PhoneBaseComponent> {

    /**
     * Column order is fixed because loadContacts reads by index: 0 account type, 1 data row ID, 2
     * lookup key, 3 contact ID, 4 raw contact ID, 5 mimetype, 6 display name, 7 DATA1, 8 DATA2, 9
     * DATA3, 11 DATA5, 12 primary flag, 13 starred. Inserting or reordering an entry shifts every
     * read.
     */
    public static final String[] PROJECTION = new String[] {
            ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.Data._ID, ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.RawContacts.CONTACT_ID, ContactsContract.RawContacts.Data.RAW_CONTACT_ID,
            ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.RawContacts.Data.DATA3, ContactsContract.RawContacts.Data.DATA4,
            ContactsContract.RawContacts.Data.DATA5, ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
            ContactsContract.Contacts.STARRED
    };
    /**
     * Returned for a null, closed or empty cursor, so every such call hands back this same
     * instance.
     */
    public final ArrayList EMPTY_LIST = new ArrayList();

    @Override
    public final Class getViewModelClass() {
        return PhoneBaseComponent.class;
    }

    /**
     * bindContact casts each holder to ContactViewHolderCompact, which relies on holders being
     * created here.
     */
    @Override
    public final ContactViewHolder createViewHolder(View itemView) {
        return new ContactViewHolderCompact(itemView);
    }

    /**
     * Works in two passes. First, rows are grouped into one Contact per contact ID, in a separate
     * map per account type. Then the WhatsApp call IDs and number are copied onto the Google
     * contact with the same contact ID. Only Google contacts are returned, so a WhatsApp contact
     * with no Google counterpart is dropped.
     */
    @Override
    public final ArrayList loadContacts(Cursor cursor, String searchText) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            return EMPTY_LIST;
        }

        Contact contact;
        String accountType;
        long rawContactId;
        long contactId;
        LongSparseArray<Contact> contacts;

        final Resources res = BaseApplication.instance.getResources();
        // Because each account type has its own map, a contact aggregated from a Google and a
        // WhatsApp raw contact yields two Contact objects with the same contact ID, one per map.
        // The merge pass below matches them up.
        final Hashtable<String, LongSparseArray<Contact>> accountsContacts = new Hashtable<String, LongSparseArray<Contact>>();
        accountsContacts.put("com.google", new LongSparseArray<Contact>());
        accountsContacts.put("com.whatsapp", new LongSparseArray<Contact>());
        LongSparseArray<Contact> contactRawIds = new LongSparseArray<Contact>();
        LongSparseArray<Contact> googleContactRawIds = new LongSparseArray<Contact>();

        while (cursor.moveToNext()) {
            accountType = cursor.getString(0);

            // Hashtable.get throws on a null key, so a row with no account type is screened out
            // before the lookup.
            contacts = accountType != null ? accountsContacts.get(accountType) : null;
            if (contacts == null) {
                // only Google and WhatsApp accounts are merged
                continue;
            }

            contactId = cursor.getLong(3);
            rawContactId = cursor.getLong(4);
            // Keyed by contact ID, not raw contact ID, so several raw contacts of one account that
            // aggregate into one contact share a Contact. The lookup URI comes from the first row
            // seen.
            if (contacts.indexOfKey(contactId) > -1) {
                contact = contacts.get(contactId);
            } else {
                contact = new Contact();
                contact.contactId = contactId;
                contact.lookupUri = Contact.lookupKeyToUri(cursor.getString(2));
                contacts.put(contactId, contact);

                if ("com.google".equals(accountType)) {
                    googleContactRawIds.put(rawContactId, contact);
                }
                contactRawIds.put(rawContactId, contact);
            }

            // OR-ed across rows, so a single starred row marks the whole contact.
            contact.starred = contact.starred || cursor.getInt(13) == 1;

            final String mimeType = cursor.getString(5);

            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                contact.setDisplayName(cursor.getString(6));
                StructuredName structuredName = new StructuredName();
                // For a name row the generic columns hold the given name in DATA2, the family name
                // in DATA3 and the middle name in DATA5. That is why the indices are 8, 9 and 11
                // even though the projection names them after phone columns.
                structuredName.firstName = cursor.getString(8);
                structuredName.middleName = cursor.getString(11);
                structuredName.lastName = cursor.getString(9);

                structuredName.rawContactId = rawContactId;
                contact.structuredName = structuredName;

            } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // For a phone row DATA2 is the type code and DATA3 the custom label, which
                // getTypeLabel turns into display text.
                int phoneType = cursor.getInt(8);

                contact.phones.add(new MimeData(
                        cursor.getLong(1),
                        rawContactId,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        phoneType,
                        cursor.getString(7),
                        (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(res, phoneType, cursor.getString(9)),
                        cursor.getInt(12) != 0));

            } else if ("vnd.android.cursor.item/vnd.com.whatsapp.profile".equals(mimeType)) {
                // The first number extracted per Contact wins. The profile, voice-call and
                // video-call branches all skip extraction once a number is set.
                if (contact.whatsAppInternationalPhoneNumber == null) {
                    contact.whatsAppInternationalPhoneNumber = Contact.extractWhatsAppInternationalPhoneNumber(cursor.getString(7));
                }

            } else if ("vnd.android.cursor.item/vnd.com.whatsapp.voip.call".equals(mimeType)) {
                // Stores the data row ID of the call row; onContactClick treats any nonzero value
                // as meaning this call type is available.
                contact.whatsAppAudioCallId = cursor.getLong(1);
                if (contact.whatsAppInternationalPhoneNumber == null) {
                    contact.whatsAppInternationalPhoneNumber = Contact.extractWhatsAppInternationalPhoneNumber(cursor.getString(7));
                }

            } else if ("vnd.android.cursor.item/vnd.com.whatsapp.video.call".equals(mimeType)) {
                contact.whatsAppVideoCallId = cursor.getLong(1);
                if (contact.whatsAppInternationalPhoneNumber == null) {
                    contact.whatsAppInternationalPhoneNumber = Contact.extractWhatsAppInternationalPhoneNumber(cursor.getString(7));
                }
            }
        }

        // integrate whatsapp details into google contact
        final LongSparseArray<Contact> googleContacts = accountsContacts.get("com.google");
        final LongSparseArray<Contact> whatsAppContacts = accountsContacts.get("com.whatsapp");

        Contact whatsAppContact;
        int index;
        // Values are copied only when set, so a Google contact otherwise keeps its own. Under the
        // selection from getSelection, Google rows are limited to name and phone mimetypes, so a
        // Google contact's WhatsApp fields can only come from here.
        for (int i = 0; i < whatsAppContacts.size(); i++) {
            whatsAppContact = whatsAppContacts.valueAt(i);
            index = googleContacts.indexOfKey(whatsAppContact.contactId);
            if (index >= 0) {
                contact = googleContacts.valueAt(index);

                if (whatsAppContact.whatsAppAudioCallId > 0) {
                    contact.whatsAppAudioCallId = whatsAppContact.whatsAppAudioCallId;
                }
                if (whatsAppContact.whatsAppVideoCallId > 0) {
                    contact.whatsAppVideoCallId = whatsAppContact.whatsAppVideoCallId;
                }

                // Unlike loading, where the first number wins, a number from the WhatsApp account
                // overwrites whatever the Google contact holds.
                if (whatsAppContact.whatsAppInternationalPhoneNumber != null) {
                    contact.whatsAppInternationalPhoneNumber = whatsAppContact.whatsAppInternationalPhoneNumber;
                }
            }
        }

        // Filled in ascending contact ID order, which the sort below replaces.
        final ArrayList finalContacts = new ArrayList(googleContacts.size());
        for (int i = 0; i < googleContacts.size(); i++) {
            finalContacts.add(googleContacts.valueAt(i));
        }

        // A null searchText keeps every contact. Otherwise matching is a substring test on the
        // normalized display name: an empty searchText keeps every named contact, and a contact
        // with no name never matches.
        if (searchText != null) {
            boolean validContact;
            Iterator it = finalContacts.iterator();
            while (it.hasNext()) {
                contact = (Contact) it.next();

                validContact = Strings.isNotEmpty(contact.getDisplayNameNormalized())
                        && contact.getDisplayNameNormalized().contains(searchText);

                if (!validContact) {
                    it.remove();
                }
            }
        }

        // Runs after filtering, so only the contacts that survived the search are compared.
        Collections.sort(finalContacts, new ContactComparator(2));

        return finalContacts;
    }

    @Override
    public final String[] getProjection() {
        return PROJECTION;
    }

    /**
     * Placeholders line up one-to-one with getSelectionArgs for the same accountName: five with an
     * account name, three without. AND binds tighter than OR, so WhatsApp rows of any mimetype are
     * always returned. Other rows must be name or phone rows, and with an account name they must
     * also belong to that Google account.
     */
    @Override
    public final String getSelection(String accountName) {
        if (accountName != null) {
            return " ( account_name= ? AND account_type= ? AND  ( mimetype= ? OR mimetype= ?  )  ) OR account_type= ? ";
        }
        return " (  ( mimetype= ? OR mimetype= ?  )  ) OR account_type= ? ";
    }

    @Override
    public final String[] getSelectionArgs(String accountName) {
        if (accountName != null) {
            return new String[] { accountName, "com.google", "vnd.android.cursor.item/name",
                    "vnd.android.cursor.item/phone_v2", "com.whatsapp" };
        } else {
            return new String[] { "vnd.android.cursor.item/name", "vnd.android.cursor.item/phone_v2", "com.whatsapp" };
        }
    }

    /**
     * The dialog depends on which WhatsApp call IDs were merged in. With none it offers to add the
     * contact in WhatsApp; with only video or only audio it asks for a confirmation; with both it
     * offers audio, video and open. An unavailable activity or a missing app ends it earlier.
     */
    @Override
    public final void onContactClick(Contact contact) {
        // Loading is cleared before the activity check, so it also ends when the method returns
        // early.
        setLoading(false);

        if (ActivityChecks.isUnavailable((BaseActivity) getActivity())) {
            return;
        }

        // Falls back to the contact's mobile numbers, formatted and cleaned, when loading found no
        // WhatsApp number. The result may be empty, in which case the confirmation's second button
        // reads cancel instead of open.
        String whatsAppInternationalPhoneNumber = contact.whatsAppInternationalPhoneNumber != null
                ? contact.whatsAppInternationalPhoneNumber
                : Contact.cleanPhoneNumber(PhoneNumberFormatter.formatCandidates(contact.getMobilePhoneNumberCandidates(), true), false);
        final BaseActivity activity = (BaseActivity) getActivity();
        // Checked before any call dialog, so call options are only offered when the app is
        // present.
        if (!AppHelper.isPackageInstalled("com.whatsapp")) {
            DialogUtils.showMessage(activity, BaseApplication.instance.getString(SharedResString.shared_app_is_not_installed, "WhatsApp"), new LaunchAppAction(activity, 1));
            return;
        }
        // Zero is the unset value; loading stores data row IDs here.
        boolean hasAudioCall = contact.whatsAppAudioCallId != 0;
        boolean hasVideoCall = contact.whatsAppVideoCallId != 0;

        if (!hasAudioCall && !hasVideoCall) {
            DialogUtils.showMessage(activity, BaseApplication.instance.getString(SharedResString.shared_contacts_add_contact_in_app_question, "WhatsApp"), new DeferredAction(3, whatsAppInternationalPhoneNumber, activity));

        } else if (!hasAudioCall) {
            // Only a video call ID exists, so the single call option offered is video.
            DialogUtils.showConfirmation(activity, activity.getString(SharedResString.shared_phone_call_using_app, "WhatsApp"), contact.getBestAvailableName(),
                    new ContactActionHandler(activity, contact, 4),
                    new CallOptionListener(0, activity, whatsAppInternationalPhoneNumber),
                    activity.getString(SharedResString.shared_format_video), !TextUtils.isEmpty(whatsAppInternationalPhoneNumber) ? activity.getString(SharedResString.shared_open) : activity.getString(SharedResString.shared_cancel), true);

        } else if (!hasVideoCall) {
            // Only an audio call ID exists, so the single call option offered is audio.
            DialogUtils.showConfirmation(activity, activity.getString(SharedResString.shared_phone_call_using_app, "WhatsApp"), contact.getBestAvailableName(),
                    new ContactActionHandler(activity, contact, 5),
                    new CallOptionListener(1, activity, whatsAppInternationalPhoneNumber),
                    activity.getString(SharedResString.shared_format_audio), !TextUtils.isEmpty(whatsAppInternationalPhoneNumber) ? activity.getString(SharedResString.shared_open) : activity.getString(SharedResString.shared_cancel), true);

        } else {
            DialogUtils.showChoices(activity, activity.getString(SharedResString.shared_phone_call_using_app, "WhatsApp"), contact.getBestAvailableName(),
                    new ContactActionHandler(activity, contact, 6), new ContactActionHandler(activity, contact, 7),
                    new CallOptionListener(2, activity, whatsAppInternationalPhoneNumber),
                    activity.getString(SharedResString.shared_format_audio), activity.getString(SharedResString.shared_format_video), activity.getString(SharedResString.shared_open));
        }
    }

    @Override
    public final View bindContact(Contact contact, View v, ContactViewHolder holder) {
        ContactViewHolderCompact holderCompact = (ContactViewHolderCompact) holder;

        // callText is null-checked in both branches but callImage never is, so the item layout
        // must provide the image view.
        if (contact.hasWhatsAppId()) {
            if (holderCompact.callText != null) {
                holderCompact.callText.setText(BaseApplication.instance.getString(SharedResString.shared_phone_call_using_app, "WhatsApp"));
            }

            holderCompact.callImage.setImageResource(Drawables.phone_whatsapp_call_icon);
        } else {
            if (holderCompact.callText != null) {
                holderCompact.callText.setText(BaseApplication.instance.getString(SharedResString.shared_contacts_add_contact_in_app_button_text, "WhatsApp"));
            }

            holderCompact.callImage.setImageResource(Drawables.phone_whatsapp_call_icon_gray);
        }

        return v;
    }

    @Override
    public final String getContactDescription(Contact contact) {
        // The description is computed once and cached on the contact, but only for contacts
        // without a WhatsApp number. For a contact with one, this returns whatever description is
        // already stored, which this method never fills in.
        if (contact.whatsAppInternationalPhoneNumberDescription == null && contact.whatsAppInternationalPhoneNumber == null) {
            contact.whatsAppInternationalPhoneNumberDescription = PhoneNumberFormatter.formatCandidates(contact.getMobilePhoneNumberCandidates(), false);
        }

        return contact.whatsAppInternationalPhoneNumberDescription;
    }

    // static so that the warning is shown only once per process
    public static boolean warningShown = false;

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set even when WhatsApp is installed, so the check runs only at the first
        // onStart in the process; installing or removing the app later is not rechecked.
        if (!warningShown) {
            if (!AppHelper.isPackageInstalled("com.whatsapp")) {
                DialogUtils.showMessage((BaseActivity) getActivity(), BaseApplication.instance.getString(SharedResString.shared_app_is_not_installed, "WhatsApp"), new MultiPurposeHandler(6, PhoneSelectContactWhatsAppFragment.this));
            }
            warningShown = true;
        }
    }

    @Override
    public final int getItemLayoutId() {
        return Layouts.phone_select_contact_fragment_list_item;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView, so the value is already in place while the base view
        // is built.
        navbarTitle = "WhatsApp";
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // layoutBinding is read only after super.onCreateView returns, and its views are cast to
        // the concrete widget types before use.
        String fragmentTitle = BaseApplication.instance.getString(ResString.phone_select_contact_fragment_title);
        ((AppCompatTextView) layoutBinding.titleText).setText(fragmentTitle);

        String fragmentListTitle = BaseApplication.instance.getString(ResString.phone_select_contact_fragment_list_title);
        ((AppCompatTextView) layoutBinding.listTitle).setText(fragmentListTitle);

        String fragmentInputHint = BaseApplication.instance.getString(ResString.phone_select_contact_fragment_input_text);
        ((AppCompatEditText) layoutBinding.inputText).setHint(fragmentInputHint);

        // Inflated with attachToRoot false so the next line attaches it once, to the binding's
        // container rather than to the parent passed in.
        LinearLayout button= (LinearLayout)inflater.inflate(Layouts.phone_fragment_add_contact_button, container, false);
        ((LinearLayout) layoutBinding.container).addView(button);
        return v;
    }
}
