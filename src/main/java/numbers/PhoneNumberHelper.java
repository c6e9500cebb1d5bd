/*
 * A static pass-through to Android's PhoneNumberUtils.normalizeNumber, with no handling of its own
 * for empty or null input.
 */
package numbers;

import android.telephony.PhoneNumberUtils;

public final class PhoneNumberHelper {
    /** The dial string without separators, letters turned to their digits: "+44 (20) 7946-0000" gives "+442079460000". */
    public static String normalize(String number) {
        return PhoneNumberUtils.normalizeNumber(number);
    }
}
