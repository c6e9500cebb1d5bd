/*
 * A single static method formats candidates with libphonenumber's shared instance and joins the
 * results; how many it formats depends on the dialable flag.
 */
package numbers;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Formats the phone numbers that may be a contact's WhatsApp number. */
public final class PhoneNumberFormatter {
    /**
     * With dialable, the first candidate in its international dialling form (E.164), else every
     * candidate in its international display form, joined by commas. A number that does not parse
     * stays as it is; no candidates give "".
     */
    public static String formatCandidates(Collection<String> candidates, boolean dialable) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<String> formatted = new ArrayList<>();
        for (String number : candidates) {
            try {
                // The region comes from the default locale: in a GB locale, '020 7946 0000' parses
                // as a +44 number, giving '+442079460000' or '+44 20 7946 0000'.
                formatted.add(util.format(util.parse(number, Locale.getDefault().getCountry()),
                        dialable ? PhoneNumberUtil.PhoneNumberFormat.E164 : PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
            } catch (NumberParseException e) {
                formatted.add(number);
            }
            // Dialable output therefore holds at most one number, parsed or not.
            if (dialable) break;
        }
        return String.join(", ", formatted);
    }
}
