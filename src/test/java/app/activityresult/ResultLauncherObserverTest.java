/*
 * Drives a LifecycleRegistry by hand through CREATED, STARTED, CREATED, STARTED and DESTROYED
 * around one ResultLauncherObserver, checking after each move which results reached the delivered
 * list and which keys the registry still holds.
 */
package app.activityresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import androidx.activity.result.RegistryState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultLauncherObserverTest {

    /**
     * A field, not a local, because the owner lambda must return the registry that is built after
     * it.
     */
    private LifecycleRegistry lifecycle;

    @Test
    public void resultsThatArriveWhileStoppedAreDeliveredOnStart() {
        RegistryState registry = new RegistryState();
        List<Object> delivered = new ArrayList<>();
        ActivityResultContract<Void, String> contract = new ActivityResultContract<Void, String>() {
            @Override
            public Intent createIntent(Context context, Void input) {
                return new Intent();
            }

            @Override
            public String parseResult(int resultCode, Intent intent) {
                return resultCode + ":" + intent.getAction();
            }
        };
        LifecycleOwner owner = () -> lifecycle;
        lifecycle = new LifecycleRegistry(owner);
        lifecycle.addObserver(new ResultLauncherObserver(registry, "pick", delivered::add, contract));
        lifecycle.setCurrentState(Lifecycle.State.CREATED);

        registry.g.putParcelable("pick", new ActivityResult(Activity.RESULT_OK, new Intent("picked")));
        // The lifecycle is only CREATED, so nothing may be delivered yet.
        assertTrue(delivered.isEmpty());
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // parseResult joins the code and the action: RESULT_OK is -1, so the result becomes
        // '-1:picked'.
        assertEquals(Arrays.asList(Activity.RESULT_OK + ":picked"), delivered);
        assertTrue(registry.e.containsKey("pick"));

        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertFalse(registry.e.containsKey("pick"));
        registry.f.put("pick", "parsed");
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // This value arrives unparsed: 'parsed' is appended as is, not run through parseResult.
        assertEquals(Arrays.asList(Activity.RESULT_OK + ":picked", "parsed"), delivered);

        registry.f.put("pick", "late");
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        // Destroying must remove the key from both e and f, even though a value was just put under
        // it.
        assertFalse(registry.e.containsKey("pick") || registry.f.containsKey("pick"));
    }
}
