/*
 * Checks that NullCallbacks.recover calls b() on every AsyncInitSoSource it is given, and then
 * asks for a retry.
 */
package editor.spans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.soloader.SoLoaderULError;
import com.facebook.soloader.SoSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import com.facebook.soloader.AsyncInitSoSource;

public class NullCallbacksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The recovery step waits on every unpacking source, however many there are, then asks for a retry. */
    @Test
    public void recoverWaitsForEverySource() throws Exception {
        List<File> waited = new ArrayList<>();
        // Eight sources, each in its own temporary directory, show that no source is skipped.
        SoSource[] sources = new SoSource[8];
        for (int i = 0; i < sources.length; i++) {
            File dir = folder.newFolder("lib" + i);
            sources[i] = new AsyncInitSoSource(dir, 0) {
                @Override
                public void b() {
                    // Each override records its directory, so the count and the lock check below
                    // cover every call to b().
                    waited.add(dir);
                }
            };
        }

        // A true result from recover asks the caller to retry the load.
        assertTrue(new NullCallbacks().recover(new SoLoaderULError("libx.so", "no libx"), sources));

        assertEquals(sources.length, waited.size());
        for (File dir : waited) {
            // A dso_lock file is expected in every directory whose source was waited on.
            assertTrue(new File(dir, "dso_lock").exists());
        }
    }
}
