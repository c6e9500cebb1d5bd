/*
 * Static helpers with no state, used around streams, file names and cursor rows.
 */
package app.io;

import android.database.Cursor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Closing, copying, file-name and cursor-reading helpers. */
public final class CursorUtils {
    private CursorUtils() {
    }

    /** Closes {@code closeable} unless it is null, dropping any error. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only Exception is swallowed; an Error thrown by close still propagates.
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Makes a display name one safe file name: characters other than letters, digits, '.', '-',
     * '_' and space become '_'.
     */
    public static String toFileName(String name) {
        // Example: "a/b:c" becomes "a_b_c". Letters and digits of any script pass through, since
        // \p{L} and \p{N} are Unicode classes. A null name throws NullPointerException.
        return name.replaceAll("[^\\p{L}\\p{N}._ -]", "_");
    }

    /** Copies every byte of {@code in} to {@code out}, then closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // The resources close in reverse order, out before in, even when the copy throws.
        try (in; out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                // Writes only the n bytes just read, since the last read usually fills only part
                // of the buffer.
                out.write(buffer, 0, n);
            }
        }
    }

    /** The column's text in the current row, or null when the column is absent or null. */
    public static String getStringValue(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** The column's int in the current row, 0 when the column is absent or null. */
    public static int getIntValue(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getInt(index);
    }
}
