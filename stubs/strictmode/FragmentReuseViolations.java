// Bridge to fragment 1.4.1's FragmentReuseViolation, whose constructor is Kotlin-internal there:
// Java code may call it.
package strictmode;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentReuseViolation;

public final class FragmentReuseViolations {
    private FragmentReuseViolations() {
    }

    public static FragmentReuseViolation of(Fragment fragment, String previousFragmentId) {
        return new FragmentReuseViolation(fragment, previousFragmentId);
    }
}
