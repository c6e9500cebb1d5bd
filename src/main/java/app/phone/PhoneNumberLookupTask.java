/*
 * Finds a label for a dialed number and shows it in the dial fragment, in two stages chosen by
 * kind. Kind 0 looks the number up in contacts, first as typed and then normalized. When a contact
 * with a display name is found, it posts a DialPadTask carrying that contact. Otherwise it builds
 * a region description with libphonenumber and posts a kind 1 task carrying the text. Kind 1
 * writes that text into the fragment's numberInfoText view, or an empty string when the text is
 * null.
 */
package app.phone;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.seldelin.phone.fragments.PhoneDialFragment;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.google.i18n.phonenumbers.prefixmapper.PrefixFileReader;

import app.contacts.ContactLookup;
import debug.DebugConfig;
import numbers.PhoneNumberHelper;
import common.BackgroundExecutor;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public final class PhoneNumberLookupTask implements Runnable {

    public final int kind;
    public final PhoneDialFragment fragment;
    public final String number;

    /** The geocoder's own prefix reader is private: one reader of the same data serves every lookup. */
    private static final PrefixFileReader PREFIX_READER = new PrefixFileReader("/com/google/i18n/phonenumbers/geocoding/data/");

    public PhoneNumberLookupTask(PhoneDialFragment fragment, String number, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public final void run() {
        // Starts empty, which is the value kind 1 falls back to when its text is null.
        String numberInfo = "";
        switch (kind) {
            case 0: {
                Context context = fragment.requireContext();
                String numberInfoText = null;
                ContactLookup contact;
                // A number of four characters or fewer skips the contact lookup entirely; "1234",
                // for example, goes straight to the region path. A longer number is retried in
                // normalized form only if normalizing changed it, which avoids repeating the same
                // query.
                if (!TextUtils.isEmpty(number) && number.length() > 4) {
                    contact = ContactLookup.lookup(context, number);
                    if (contact == null) {
                        String normalized = PhoneNumberHelper.normalize(number);
                        if (!number.equals(normalized)) {
                            contact = ContactLookup.lookup(context, normalized);
                        } else {
                            contact = null;
                        }
                    }
                } else {
                    contact = null;
                }
                // A contact with a null displayName counts as no match and leads to the region
                // description.
                if (contact != null && contact.displayName != null) {
                    BackgroundExecutor.post(new DialPadTask(6, fragment, contact));
                } else {
                    // No matching contact: describe the number's region instead
                    Context viewContext = fragment.getActivity();
                    boolean debug = DebugConfig.enabled;
                    // For an empty number, numberInfoText stays null, so the posted kind 1 task
                    // sets the view to "".
                    if (!TextUtils.isEmpty(number)) {
                        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                        PhoneNumberOfflineGeocoder geocoder = PhoneNumberOfflineGeocoder.getInstance();
                        Locale locale = Locale.getDefault();
                        TelephonyManager telephonyManager =
                                (TelephonyManager) viewContext.getSystemService(Context.TELEPHONY_SERVICE);
                        String networkCountry;
                        String regionCode;
                        // The parsing region comes from the network country. The locale's country
                        // is used instead when there is no TelephonyManager, the phone is CDMA,
                        // or the network country is null.
                        if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA
                                && (networkCountry = telephonyManager.getNetworkCountryIso()) != null) {
                            // Upper-cased because parse takes uppercase two-letter region codes,
                            // while getNetworkCountryIso returns lowercase ones.
                            regionCode = networkCountry.toUpperCase();
                        } else {
                            regionCode = locale.getCountry().toUpperCase();
                        }
                        Phonenumber.PhoneNumber phoneNumber = null;
                        try {
                            // On a parse failure phoneNumber stays null, so numberInfoText stays
                            // null and the view is set to "".
                            phoneNumber = phoneNumberUtil.parse(number, regionCode);
                            if (debug) {
                                phoneNumber.toString();
                            }
                        } catch (NumberParseException ignored) {
                        }
                        if (phoneNumber != null) {
                            PhoneNumberUtil geocoderUtil = phoneNumberUtil;
                            PhoneNumberUtil.PhoneNumberType numberType = geocoderUtil.getNumberType(phoneNumber);
                            // An UNKNOWN type skips both description paths, so numberInfoText
                            // becomes the empty numberInfo rather than null.
                            if (numberType != PhoneNumberUtil.PhoneNumberType.UNKNOWN) {
                                int countryCallingCode = phoneNumber.getCountryCode();
                                // Fixed lines, fixed-or-mobile numbers, and mobiles of a country
                                // with geographic mobiles take the prefix path below.
                                // Every other type goes straight to the country name.
                                if (numberType != PhoneNumberUtil.PhoneNumberType.FIXED_LINE
                                        && numberType != PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                                        && (!geocoderUtil.isNumberGeographical(numberType, countryCallingCode)
                                        || numberType != PhoneNumberUtil.PhoneNumberType.MOBILE)) {
                                    numberInfo = geocoder.getDescriptionForNumber(phoneNumber, locale);
                                } else {
                                    PrefixFileReader prefixReader = PREFIX_READER;
                                    String language = locale.getLanguage();
                                    String country = locale.getCountry();
                                    int countryCode = phoneNumber.getCountryCode();
                                    // The map's only key is countryCode, so containsKey always
                                    // succeeds. The token is whatever getCountryMobileToken
                                    // returns, which is "" for a country without one.
                                    Map mobileTokens = Collections.singletonMap(countryCode, PhoneNumberUtil.getCountryMobileToken(countryCode));
                                    String mobileToken;
                                    if (mobileTokens.containsKey(countryCode)) {
                                        mobileToken = (String) mobileTokens.get(countryCode);
                                    } else {
                                        mobileToken = "";
                                    }
                                    String nationalNumber = geocoderUtil.getNationalSignificantNumber(phoneNumber);
                                    // When the national number begins with the mobile token, the
                                    // token is stripped and the rest is reparsed in the number's
                                    // own region before the prefix lookup. A national number
                                    // "91234" with token "9" is looked up as "1234". If reparsing
                                    // fails, the unstripped number is used.
                                    if (!mobileToken.equals("") && nationalNumber.startsWith(mobileToken)) {
                                        String strippedNumber = nationalNumber.substring(mobileToken.length());
                                        String numberRegion = geocoderUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode());
                                        Phonenumber.PhoneNumber strippedPhoneNumber;
                                        try {
                                            strippedPhoneNumber = geocoderUtil.parse(strippedNumber, numberRegion);
                                        } catch (NumberParseException e) {
                                            strippedPhoneNumber = phoneNumber;
                                        }
                                        // The script argument is empty; language and country both
                                        // come from the default locale.
                                        numberInfo = prefixReader.getDescriptionForNumber(strippedPhoneNumber, language, "", country);
                                    } else {
                                        numberInfo = prefixReader.getDescriptionForNumber(phoneNumber, language, "", country);
                                    }
                                    // An empty prefix result falls back to the country name.
                                    if (numberInfo.length() <= 0) {
                                        numberInfo = geocoder.getDescriptionForNumber(phoneNumber, locale);
                                    }
                                }
                            }
                            // Assigned whenever parsing succeeded, even if every lookup produced
                            // "".
                            numberInfoText = numberInfo;
                        }
                    }
                    // The second stage receives the description through the number argument.
                    BackgroundExecutor.post(new PhoneNumberLookupTask(fragment, numberInfoText, 1));
                }
                break;
            }
            default: {
                // In kind 1, number holds the first stage's text and numberInfo is still "", so a
                // null text empties the view.
                fragment.numberInfoText.setText(number != null ? number : numberInfo);
                break;
            }
        }
    }
}
