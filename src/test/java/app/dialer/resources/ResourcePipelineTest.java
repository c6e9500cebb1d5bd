/*
 * Runs on the plain platform Application rather than the app's own, then inflates a layout by its
 * id from Layouts, looks up a child by its id from Ids and formats a plural by its id from
 * Strings, so all three holders must carry ids that resolve against the built resources.
 */
package app.dialer.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources made by aapt reach the app through its holder classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void holdersResolveLayoutIdAndPlural() {
        Application context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(Layouts.dialog_bottom_sheet, null);
        assertTrue(root.findViewById(Ids.bottom_sheet_title) instanceof TextView);
        // The count 3 is passed twice: once to pick the plural's quantity form and once as its
        // format argument, which together give "3 minutes".
        assertEquals("3 minutes", context.getResources().getQuantityString(Strings.minutes, 3, 3));
    }
}
