package stubs.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The seed reaches the stand-in providers, which select, sort, limit, look up and delete for real. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeededProvidersTest {

    private static List<String> column(Cursor cursor) {
        List<String> values = new ArrayList<>();
        try (Cursor c = cursor) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    @Test
    public void seededRowsAreQueriedAndDeleted() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Seed.load(context);
        ContentResolver resolver = context.getContentResolver();
        assertEquals(1, AccountManager.get(context).getAccountsByType("com.google").length);

        // The phone picker's kind of query: the Google account's phone rows, with their contact's name.
        assertEquals(List.of("David Evans", "Ben Carter", "Anna Berg"), column(resolver.query(
                ContactsContract.Data.CONTENT_URI, new String[]{"display_name"},
                "account_name= ? AND account_type= ? AND mimetype= ?",
                new String[]{"sam.owner@gmail.com", "com.google", "vnd.android.cursor.item/phone_v2"},
                "display_name DESC")));
        assertEquals(List.of("Ben Carter"), column(resolver.query(Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, "+15550102"),
                new String[]{"display_name"}, null, null, "display_name desc limit 1")));

        // The call log, newest first, limited to one row by the query parameter.
        Uri limited = Calls.CONTENT_URI.buildUpon().appendQueryParameter("limit", "1").build();
        assertEquals(List.of("Ben Carter"), column(resolver.query(
                limited, new String[]{"name"}, null, null, "date DESC")));

        boolean[] notified = {false};
        resolver.registerContentObserver(Calls.CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        long missedId;
        try (Cursor c = resolver.query(Calls.CONTENT_URI, new String[]{"_id"}, "type=3 AND new=1", null, null)) {
            assertTrue(c.moveToFirst());
            missedId = c.getLong(0);
        }
        assertEquals(1, resolver.delete(ContentUris.withAppendedId(Calls.CONTENT_URI, missedId), null, null));
        assertTrue(notified[0]);
        assertEquals(List.of("Anna Berg"), column(resolver.query(
                Calls.CONTENT_URI, new String[]{"name"}, null, null, null)));
    }
}
