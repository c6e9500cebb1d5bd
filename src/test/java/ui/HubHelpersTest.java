/*
 * Robolectric tests that call app helpers against the test Application: UiUtils parses and writes
 * XML, loads icon typefaces and sets the status-bar icon colour. CallUtils.uniqueFile picks a free
 * file name, and AccountViewHelper picks a Google account. Each test stands alone; the account
 * test sets the static AccountViewHelper.currentAccount to null before each lookup, so no earlier
 * choice carries into it.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.view.Window;
import android.view.WindowInsetsController;

import java.io.File;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.SAXException;

import app.telecom.util.CallUtils;
import helpers.AccountViewHelper;

/** The helper calls of CallUtils, UiUtils and AccountViewHelper. */
@RunWith(RobolectricTestRunner.class)
public class HubHelpersTest {
    /**
     * The Robolectric application of the running test; it supplies the cache directory, assets and
     * account manager used below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void xmlRoundTripsAndRefusesDoctypes() throws Exception {
        String xml = "<contacts><contact id=\"7\">Anna</contact></contacts>";
        // Parses the text into a document and writes it back, so a match shows that both
        // directions keep the element, attribute and text.
        String written = UiUtils.Companion.toXmlString(UiUtils.Companion.parseXml(new StringReader(xml)));
        // endsWith rather than equals lets the writer put text such as an XML declaration ahead of
        // the root; the message shows the whole output on failure.
        assertTrue(written, written.endsWith(xml));
        // A document that declares an internal entity must be refused outright, not parsed with
        // the entity expanded.
        assertThrows(SAXException.class, () -> UiUtils.Companion.parseXml(
                new StringReader("<!DOCTYPE a [<!ENTITY x \"y\">]><a>&x;</a>")));
    }

    @Test
    public void uniqueFileCountsUpPastTakenNames() throws Exception {
        File dir = app.getCacheDir();
        File first = CallUtils.uniqueFile(dir, "rec", "m4a");
        assertEquals("rec.m4a", first.getName());
        assertTrue(first.createNewFile());
        // With rec.m4a now on disk, the name gains a counter after a space: rec 1.m4a, then rec
        // 2.m4a once that file is created too.
        File second = CallUtils.uniqueFile(dir, "rec", "m4a");
        assertEquals("rec 1.m4a", second.getName());
        assertTrue(second.createNewFile());
        assertEquals("rec 2.m4a", CallUtils.uniqueFile(dir, "rec", "m4a").getName());
    }

    @Test
    public void iconTypefacesLoadFromAssets() {
        assertNotNull(UiUtils.Companion.getBrandsTypeface(app));
        assertNotNull(UiUtils.Companion.getRegularTypeface(app));
        assertNotNull(UiUtils.Companion.getSolidTypeface(app));
    }

    @Test
    public void theOnlyGoogleAccountIsTakenWhenNoneIsSaved() {
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        AccountManager accountManager = AccountManager.get(app);
        Account anna = new Account("anna@example.com", "com.google");
        shadowOf(accountManager).addAccount(anna);
        AccountViewHelper.currentAccount = null;
        assertEquals(anna, AccountViewHelper.Companion.getAccount(true, true));

        shadowOf(accountManager).addAccount(new Account("bob@example.com", "com.google"));
        AccountViewHelper.currentAccount = null;
        // With a second Google account there is no single one to take, so this lookup gives null.
        assertNull(AccountViewHelper.Companion.getAccount(false, true));
    }

    @Test
    public void lightStatusBarSwitchesTheIconColour() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        UiUtils.Companion.setStatusBarLight(window, true);
        // Masking keeps only the light-status-bar bit, so other appearance flags don't affect the
        // check.
        assertEquals(light, window.getInsetsController().getSystemBarsAppearance() & light);
        UiUtils.Companion.setStatusBarLight(window, false);
        assertEquals(0, window.getInsetsController().getSystemBarsAppearance() & light);
    }
}
