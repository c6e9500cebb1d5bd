package stubs.providers;

/**
 * Stand-in for Android's CallLog provider (authority call_log), which Robolectric lacks: the calls
 * table (CallLog.Calls.CONTENT_URI, content://call_log/calls) with the columns the app reads.
 */
public final class CallLogProvider extends SqliteProvider {
    public CallLogProvider() {
        // Only these columns, unlike Android's calls table, which has more, such as
        // geocoded_location.
        super(new String[]{"calls"},
                "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT,"
                        + " photo_uri TEXT, date INTEGER, duration INTEGER DEFAULT 0, type INTEGER,"
                        + " new INTEGER DEFAULT 1, is_read INTEGER DEFAULT 0, subscription_id TEXT)");
    }
}
