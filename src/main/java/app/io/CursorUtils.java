package app.io;

import java.io.Closeable;

/** Closing helpers. */
public final class CursorUtils {
    private CursorUtils() {
    }

    /** Closes {@code closeable} unless it is null, dropping any error. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
