/*
 * Reads the current row of a call-log cursor into a small value object. fromCursor reads columns
 * by index, so the cursor must have been queried with this projection in this order.
 */
package app.phone;

import android.database.Cursor;
import android.provider.CallLog.Calls;

public final class CallLogEntry {
    /**
     * Index order matters: 0 is _ID, 1 NUMBER, 2 CACHED_NAME and 3 CACHED_PHOTO_URI, matching the
     * reads in fromCursor.
     */
    public static final String[] projection = new String[]{
            Calls._ID, Calls.NUMBER, Calls.CACHED_NAME,
            Calls.CACHED_PHOTO_URI, Calls.DATE, Calls.DURATION,
            Calls.TYPE, Calls.PHONE_ACCOUNT_ID};

    public int callId;
    public String number;
    public String displayName;
    public String photoUri;

    public static CallLogEntry fromCursor(Cursor cursor) {
        CallLogEntry entry = new CallLogEntry();
        entry.callId = cursor.getInt(0);
        entry.number = cursor.getString(1);
        entry.displayName = cursor.getString(2);
        // With no cached name, the number doubles as the display name, so an unknown caller's
        // number appears as the row title.
        if (entry.displayName == null || entry.displayName.isEmpty()) {
            entry.displayName = entry.number;
        }
        entry.photoUri = cursor.getString(3);
        cursor.getLong(4);
        cursor.getInt(5);
        cursor.getInt(6);
        cursor.getInt(7);
        return entry;
    }
}
