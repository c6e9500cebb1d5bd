/*
 * Checks the fragment strict-mode helpers. handleViolation with the death penalty rethrows the
 * very same violation, both for a detached fragment and for one added to a running activity, while
 * the LAX policy throws nothing. shouldReport looks up allowed violations by the fragment's exact
 * class name.
 */
package strictmode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.strictmode.FragmentReuseViolation;
import androidx.fragment.app.strictmode.Violation;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrictModeTest {

    /**
     * Only the death penalty is set, and no violations are allowed for any class.
     */
    private static final StrictModePolicy DEATH =
            new StrictModePolicy(EnumSet.of(Flag.PENALTY_DEATH), Collections.emptyMap());

    @Test
    public void aViolationWithTheDeathPenaltyIsThrown() {
        Fragment detached = new Fragment();
        Violation violation = FragmentReuseViolations.of(detached, "previous");
        // assertSame shows that the thrown object is the violation itself, not a wrapper around
        // it.
        assertSame(violation, assertThrows(Violation.class, () -> StrictModeKtKt.handleViolation(DEATH, violation)));

        // An added fragment's host handler runs on the main thread, where the penalty runs at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment added = new Fragment();
        // commitNow adds the fragment synchronously, so it already has a host when the violation
        // is raised.
        activity.getSupportFragmentManager().beginTransaction().add(added, "added").commitNow();
        Violation onMain = FragmentReuseViolations.of(added, "previous");
        assertSame(onMain, assertThrows(Violation.class, () -> StrictModeKtKt.handleViolation(DEATH, onMain)));

        // Without the penalty nothing is thrown.
        StrictModeKtKt.handleViolation(StrictModePolicy.Companion.getLAX(), onMain);
    }

    @Test
    public void allowedViolationsOfAFragmentClassAreNotReported() {
        Set<Class<? extends Violation>> allowed = Collections.singleton(FragmentReuseViolation.class);
        StrictModePolicy policy = new StrictModePolicy(EnumSet.of(Flag.DETECT_FRAGMENT_REUSE),
                Collections.singletonMap(Fragment.class.getName(), allowed));
        assertFalse(StrictModeKtKt.shouldReport(policy, Fragment.class, FragmentReuseViolation.class));
        // The allow list is keyed by exact class name, so a subclass of Fragment is still
        // reported.
        assertTrue(StrictModeKtKt.shouldReport(policy, FragmentActivityFragment.class, FragmentReuseViolation.class));
    }

    /**
     * Declared public and static so it has its own class name, apart from Fragment's.
     */
    public static class FragmentActivityFragment extends Fragment {
    }
}
