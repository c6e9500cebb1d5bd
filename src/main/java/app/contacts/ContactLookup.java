/*
 * Looks up a phone number or other query in the Android contacts PhoneLookup provider and returns
 * a holder with the matched contact's display name. Hits are kept in a static Hashtable keyed by
 * the query, so a repeated query skips the provider. A miss or a failed query returns null and is
 * not cached, so it is retried on the next call.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.Hashtable;

public final class ContactLookup {

    // Results of earlier lookups, keyed by the query
    public static final Hashtable cache = new Hashtable();
    public String displayName;

    /**
     * The cache lock is held only for the check and the put, not during the provider query, so two
     * threads may query the same key at once; the later put wins. A null query throws
     * NullPointerException from Hashtable before the try block.
     */
    public static ContactLookup lookup(Context context, String query) {
        Hashtable hashtable = cache;
        synchronized (hashtable) {
            if (hashtable.containsKey(query)) {
                return (ContactLookup) hashtable.get(query);
            }
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(query));
            // The sort order string also carries a limit clause, so at most one row is read. Four
            // columns are requested, but only the display name at index 1 is kept.
            cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.NORMALIZED_NUMBER}, (String) null, (String[]) null, ContactsContract.PhoneLookup.DISPLAY_NAME + " desc limit 1");
            if (cursor != null && cursor.moveToFirst()) {
                cursor.getLong(0);
                String displayName = cursor.getString(1);
                cursor.getString(2);
                cursor.getString(3);
                ContactLookup res = new ContactLookup();
                res.displayName = displayName;
                ContactLookup contactLookup = res;
                synchronized (cache) {
                    cache.put(query, contactLookup);
                }
                res = contactLookup;
                return res;
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached when there is no matching row or when any exception was swallowed above.
        return null;
    }
}
