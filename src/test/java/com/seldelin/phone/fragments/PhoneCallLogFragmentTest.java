/*
 * Opens the call-log page in a BaseActivity over the seeded provider and checks searching, the
 * missed-only mode and back, clearing the whole log, and deleting one row. Rows are read by asking
 * the list's adapter for each row view, and because loading is asynchronous, every check polls
 * through awaitRows. Deletions are confirmed through the latest dialog and then counted in the
 * CallLog provider itself.
 */
package com.seldelin.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialer.resources.Drawables;
import app.dialer.resources.Ids;
import com.seldelin.shared.activity.BaseActivity;
import common.SharedIds;
import stubs.providers.Seed;

/** The call-log page over the seeded log: an answered call from Anna Berg, then a missed one from Ben Carter. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallLogFragmentTest {
    private BaseActivity activity;
    private PhoneCallLogFragment page;

    @Before
    public void openPage() throws Exception {
        Seed.load(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Shows the page as the fragment for the phone navbar button; idling commits it so that
        // the container lookup finds it.
        activity.showFragment(Drawables.navbar_button_icon_phone, PhoneCallLogFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        page = (PhoneCallLogFragment) activity.getSupportFragmentManager().findFragmentById(SharedIds.shared_base_activity_fragments_container);
        // Both seeded calls, the missed one first, must be loaded before any test acts.
        awaitRows("Ben Carter", "Anna Berg");
    }

    /** The titles of the list's rows, as the adapter shows them. */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        ListView list = (ListView) page.binding.i;
        for (int i = 0; i < list.getCount(); i++) {
            // getView with no recycled view builds a fresh row, so the title matches what the
            // adapter would show, even for rows not laid out.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(SharedIds.shared_selector_fragment_list_item_title)).getText().toString());
        }
        return titles;
    }

    private void awaitRows(String... titles) throws InterruptedException {
        List<String> expected = Arrays.asList(titles);
        // Up to 250 tries 20 ms apart, about five seconds, idling each time so that loader results
        // reach the adapter.
        for (int i = 0; i < 250 && !rows().equals(expected); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, rows());
    }

    private static int calls() {
        // Counts every row in the call log provider, independent of what the page shows.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchingKeepsTheMatchingCalls() throws Exception {
        ((EditText) page.binding.h).setText("Ann");
        // Only the answered call's contact matches the search text "Ann".
        awaitRows("Anna Berg");
    }

    @Test
    public void theModeButtonShowsMissedCallsOnlyUntilBack() throws Exception {
        page.modeButton.performClick();
        awaitRows("Ben Carter");
        assertEquals("Call log (missed)", ((TextView) page.binding.j).getText().toString());
        assertEquals("Show all calls", page.modeButton.getText().toString());

        // Back first leaves missed mode instead of closing the activity, which the isFinishing
        // check confirms.
        activity.onBackPressed();
        awaitRows("Ben Carter", "Anna Berg");
        assertEquals("Call log", ((TextView) page.binding.j).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearingAfterConfirmingEmptiesTheLog() throws Exception {
        activity.findViewById(Ids.phone_call_log_fragment_buttons_clear_button).performClick();
        confirm();
        assertEquals(0, calls());
        // Called with no arguments, awaitRows waits for an empty list.
        awaitRows();
    }

    @Test
    public void confirmingARowDeletesThatCallOnly() throws Exception {
        ListView list = (ListView) page.binding.i;
        // Position 1 is the older, answered call; clicking it asks for confirmation before
        // deleting.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getItemIdAtPosition(1));
        confirm();
        awaitRows("Ben Carter");
        // Only that call is removed from the provider; the missed one stays.
        assertEquals(1, calls());
    }
}
