/*
 * Checks that a reference finalized while still open is logged as a leak by the handler
 * CompatWrapper exposes.
 */
package content.compat;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.facebook.imagepipeline.debug.NoOpCloseableReferenceLeakTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import util.reference.CloseableReference;
import util.reference.LeakListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompatWrapperTest {

    /** A reference finalized while open is reported by the factory's leak handler, with its value's type. */
    @Test
    public void leakHandlerReportsUnclosedReference() throws Throwable {
        CompatWrapper factory = new CompatWrapper(new NoOpCloseableReferenceLeakTracker());
        // The factory's delegate is cast to LeakListener and handed to the reference as its leak
        // listener; the release callback does nothing.
        CloseableReference reference = CloseableReference.of(new StringBuilder("frame"), value -> { }, (LeakListener) factory.delegate);

        // finalize is called directly, with the reference still open, as the garbage collector
        // would call it.
        reference.finalize();

        // A WARN entry must have a tag ending in "Fresco" and name the value's class in its
        // message.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN && log.tag.endsWith("Fresco")
                && log.msg.startsWith("Finalized without closing") && log.msg.contains("java.lang.StringBuilder")));
    }
}
