/*
 * A single Predicate whose test is chosen by kind. Kinds 0 and 1 pass the string to
 * PhoneNumberUtil.isValid, 2 screens activity resolve results, and 3 accepts regular files. Any
 * other kind reads the enabled flag of a NavigationItem.
 */
package app.contacts;

import android.content.pm.ResolveInfo;

import com.seldelin.shared.navigation.NavigationItem;

import java.io.File;
import java.util.function.Predicate;

import phone.PhoneNumberUtil;

public final class FilterPredicate implements Predicate {
    public final int kind;

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 0: return PhoneNumberUtil.isValid((String) value);
            case 1: return PhoneNumberUtil.isValid((String) value);
            case 2: {
                ResolveInfo resolveInfo = (ResolveInfo) value;
                // A result is rejected only when both its package and its activity name match one
                // of the two NonPhoneActivity pairs. An activity with a different name in either
                // contacts package passes.
                return (!"com.android.contacts".equals(resolveInfo.activityInfo.packageName)
                        || !"com.android.contacts.NonPhoneActivity".equals(resolveInfo.activityInfo.name))
                        && (!"com.google.android.contacts".equals(resolveInfo.activityInfo.packageName)
                        || !"com.google.android.apps.contacts.activities.NonPhoneActivity".equals(resolveInfo.activityInfo.name));
            }
            case 3: return ((File) value).isFile();

            case 4:
            // Every kind outside 0 to 3 lands here, so the value must be a NavigationItem, or the
            // cast throws ClassCastException.
            default:
                return ((NavigationItem) value).enabled;
        }
    }

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

}
