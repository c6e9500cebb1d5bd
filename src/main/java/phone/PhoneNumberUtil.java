package phone;

import android.telephony.PhoneNumberUtils;

/** Phone number checks. */
public final class PhoneNumberUtil {
    private PhoneNumberUtil() {
    }

    /** True for a dialable number once its separators (spaces, dashes, brackets) are dropped. */
    public static boolean isValid(String number) {
        return PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.stripSeparators(number));
    }
}
