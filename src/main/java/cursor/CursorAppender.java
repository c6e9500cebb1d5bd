/*
 * A Consumer for forEach-style loops. Kind 0 prints each item as one line to a PrintWriter. Kind 1
 * adds a URI-and-path row for each File to a MatrixCursor.
 */
package cursor;

import android.database.MatrixCursor;

import com.seldelin.shared.provider.AppFileProvider;

import java.io.File;
import java.io.PrintWriter;
import java.util.function.Consumer;

/**
 * Hands each item to its target; kind picks how, and the target must be of the type that kind
 * casts to.
 */
public final class CursorAppender implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public CursorAppender(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        // Any other kind drops the item; a target or item of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                // One line per item.
                ((PrintWriter) target).println(item);
                break;
            case 1: {
                // A stored file's row of AppFileProvider's cursor: its URI and its path.
                File file = (File) item;
                ((MatrixCursor) target).addRow(new Object[]{AppFileProvider.getUriForFile(file).toString(), file.getPath()});
                break;
            }
        }
    }
}
