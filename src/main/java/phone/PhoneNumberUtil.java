/*
 * Two static checks on entered numbers, one on a raw string and one reading an edit field; the
 * private constructor keeps the class uninstantiable.
 */
package phone;

import android.telephony.PhoneNumberUtils;

import androidx.appcompat.widget.AppCompatEditText;

/** Phone number checks, and the number typed in a field. */
public final class PhoneNumberUtil {
    private PhoneNumberUtil() {
    }

    /** True for a dialable number once its separators (spaces, dashes, brackets) are dropped. */
    public static boolean isValid(String number) {
        return PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.stripSeparators(number));
    }

    /** The number typed in the field. */
    public static String getValue(AppCompatEditText input) {
        // getText may be null, for instance before the field has any text; that case yields an
        // empty string.
        return input.getText() == null ? "" : input.getText().toString();
    }
}
