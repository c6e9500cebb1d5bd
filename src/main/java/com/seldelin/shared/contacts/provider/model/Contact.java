package com.seldelin.shared.contacts.provider.model;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

import util.text.Strings;

/**
 * A contact as the pickers list it: its ids, name, star and phone numbers, with the Skype and
 * WhatsApp details the internet-call pickers read from its rows.
 */
public class Contact {
    /** Contact photos by URI; emptied when the contacts change. */
    private static final LruCache<String, Bitmap> bitmapCache = new LruCache<>(32);

    public long contactId;
    public Uri lookupUri;
    public boolean starred;
    public StructuredName structuredName;
    public final MimeDataArray phones = new MimeDataArray();

    public String skypeIdFromIMProtocol;
    public long skypeIdFromIMProtocolRawContactId;
    public String skypeIdFromSkypeAuthority;
    public long skypeIdFromSkypeAuthorityRawContactId;
    public long skypeAudioCallId;
    public long skypeAudioCallIdRawContactId;
    public long skypeVideoCallId;
    public long skypeVideoCallIdRawContactId;

    public String whatsAppInternationalPhoneNumber;
    public String whatsAppInternationalPhoneNumberDescription;
    public long whatsAppAudioCallId;
    public long whatsAppVideoCallId;

    private String displayName = "";

    public static LruCache<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    /** The lookup URI of a lookup key, or null without a key. */
    public static Uri lookupKeyToUri(String lookupKey) {
        return lookupKey == null ? null : Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
    }

    /** The numbers with their labels, such as "Mobile: +1 555-0101", joined by commas. */
    public static String getPhoneNumberDescription(Contact contact) {
        StringBuilder description = new StringBuilder();
        for (MimeData phone : contact.phones) {
            if (description.length() > 0) description.append(", ");
            if (Strings.isNotEmpty(phone.label)) description.append(phone.label).append(": ");
            description.append(phone.getValue());
        }
        return description.toString();
    }

    /** The text a row shows as its title and letter icon. */
    public static String getBestAvailableDescription(Contact contact) {
        return contact.getBestAvailableName();
    }

    /** The international number of a WhatsApp data row's id, such as "+15550104" for "15550104@s.whatsapp.net". */
    public static String extractWhatsAppInternationalPhoneNumber(String whatsAppId) {
        if (TextUtils.isEmpty(whatsAppId)) return null;
        int at = whatsAppId.indexOf('@');
        String digits = Strings.digitsOnly(at < 0 ? whatsAppId : whatsAppId.substring(0, at));
        return digits.isEmpty() ? null : "+" + digits;
    }

    /** The digits of a number, with its leading "+" when keepPlus is set; null stays null. */
    public static String cleanPhoneNumber(String number, boolean keepPlus) {
        if (number == null) return null;
        String digits = Strings.digitsOnly(number);
        return keepPlus && number.trim().startsWith("+") ? "+" + digits : digits;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName == null ? "" : displayName;
    }

    /** The display name, or "" when there is none. */
    public String getDisplayName() {
        return displayName;
    }

    /** The display name as search and sort compare it: accents stripped, lower case. */
    public String getDisplayNameNormalized() {
        return Strings.normalize(displayName);
    }

    /** The display name, else the structured name, else the first number, else the Skype id. */
    public String getBestAvailableName() {
        if (!displayName.isEmpty()) return displayName;
        if (structuredName != null) {
            StringBuilder name = new StringBuilder();
            for (String part : new String[] { structuredName.firstName, structuredName.middleName, structuredName.lastName }) {
                if (Strings.isNotEmpty(part)) name.append(name.length() > 0 ? " " : "").append(part);
            }
            if (name.length() > 0) return name.toString();
        }
        if (!phones.isEmpty()) return phones.get(0).getValue();
        String skypeId = getSkypeId();
        return skypeId == null ? "" : skypeId;
    }

    /** The mobile numbers, the ones WhatsApp may know the contact by. */
    public List<String> getMobilePhoneNumberCandidates() {
        List<String> candidates = new ArrayList<>();
        for (MimeData phone : phones) {
            if (phone.type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    || phone.type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
                candidates.add(phone.getValue());
            }
        }
        return candidates;
    }

    public Uri getContactUri() {
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
    }

    /** The Skype id of the contact's IM row, else the one of its Skype account contact. */
    public String getSkypeId() {
        return TextUtils.isEmpty(skypeIdFromIMProtocol) ? skypeIdFromSkypeAuthority : skypeIdFromIMProtocol;
    }

    public String getSkypeIdForDisplay() {
        return getSkypeId();
    }

    public boolean hasSkypeId() {
        return !TextUtils.isEmpty(getSkypeId());
    }

    /** True when WhatsApp knows the contact: it has a WhatsApp number or call row. */
    public boolean hasWhatsAppId() {
        return whatsAppAudioCallId > 0 || whatsAppVideoCallId > 0 || !TextUtils.isEmpty(whatsAppInternationalPhoneNumber);
    }
}
