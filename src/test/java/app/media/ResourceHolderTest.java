/*
 * Builds a ResourceHolder from eight LinkErrorRecovery strategies and calls recover twice with the
 * same link error. The calls must share a position, so that no strategy runs twice.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.soloader.SoSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import recovery.LinkErrorRecovery;

public class ResourceHolderTest {

    /** The strategies are tried in turn, past the sixth, and a later call resumes after the last one tried. */
    @Test
    public void recoverTriesEveryStrategyOnceInTurn() {
        List<Integer> tried = new ArrayList<>();
        LinkErrorRecovery[] strategies = new LinkErrorRecovery[8];
        for (int i = 0; i < strategies.length; i++) {
            int index = i;
            // Each strategy records its index and reports success only at index 6; add on an
            // ArrayList always returns true, so the result rests on the index alone.
            strategies[i] = (error, sources) -> tried.add(index) && index == 6;
        }
        ResourceHolder composite = new ResourceHolder(strategies);
        UnsatisfiedLinkError error = new UnsatisfiedLinkError("libx.so");

        // The first call runs 0 through 6 and stops on 6's success.
        assertTrue(composite.recover(error, new SoSource[0]));
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6), tried);
        // The second call resumes at 7, the only one left; it fails, so recover returns false.
        assertFalse(composite.recover(error, new SoSource[0]));
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7), tried);
    }
}
