package stubs.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the SQLite store behind Android's own Contacts and CallLog providers, which
 * Robolectric does not have: one in-memory database per provider, made from its subclass's schema.
 * The first path segment of a URI names a table, a second one a row (by _id unless the subclass
 * says otherwise), and the "limit" query parameter limits a query. Every change notifies the
 * provider's table URIs.
 */
public abstract class SqliteProvider extends ContentProvider {
    private final List<String> tables;
    private final String[] schema;
    private SQLiteDatabase db;

    protected SqliteProvider(String[] tables, String... schema) {
        this.tables = Arrays.asList(tables);
        this.schema = schema;
    }

    /** The table or view a query on this URI path reads. */
    protected String view(String table) {
        return table;
    }

    /** The clause, then its arguments, that a row segment of the URI adds to the selection. */
    protected String[] rowWhere(String table, String segment) {
        return new String[]{"_id = ?", segment};
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String sql : schema) db.execSQL(sql);
        return true;
    }

    private String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (!tables.contains(table)) throw new IllegalArgumentException("Unknown URI " + uri);
        return table;
    }

    /** The selection and then its arguments, with the URI's row clause in front. */
    private String[] where(Uri uri, String selection, String[] selectionArgs) {
        List<String> where = new ArrayList<>();
        where.add(selection);
        if (uri.getPathSegments().size() > 1) {
            String[] row = rowWhere(table(uri), uri.getPathSegments().get(1));
            where.set(0, "(" + row[0] + ")" + (selection == null ? "" : " AND (" + selection + ")"));
            where.addAll(Arrays.asList(row).subList(1, row.length));
        }
        if (selectionArgs != null) Collections.addAll(where, selectionArgs);
        return where.toArray(new String[0]);
    }

    private static String[] rest(String[] where) {
        return Arrays.copyOfRange(where, 1, where.length);
    }

    private void notifyChange(Uri uri) {
        for (String table : tables) {
            getContext().getContentResolver().notifyChange(
                    new Uri.Builder().scheme("content").authority(uri.getAuthority()).appendPath(table).build(), null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] where = where(uri, selection, selectionArgs);
        Cursor cursor = db.query(view(table(uri)), projection, where[0], rest(where), null, null, sortOrder,
                uri.getQueryParameter("limit"));
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow(table(uri), null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] where = where(uri, selection, selectionArgs);
        int count = db.update(table(uri), values, where[0], rest(where));
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] where = where(uri, selection, selectionArgs);
        int count = db.delete(table(uri), where[0], rest(where));
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, unlike Android's Contacts and CallLog providers, which return
        // their vnd.android.cursor MIME types.
        return null;
    }
}
