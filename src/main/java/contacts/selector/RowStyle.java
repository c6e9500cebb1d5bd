/*
 * Sets a row's background from the supplier: white when it reports true, otherwise the fixed
 * opaque colour.
 */
package contacts.selector;

import android.graphics.Color;
import android.view.View;

import java.util.function.BooleanSupplier;

/** List rows alternate their background by parity. */
public final class RowStyle {
    public static void setAlternatingBackground(View row, BooleanSupplier even) {
        row.setBackgroundColor(even.getAsBoolean() ? Color.WHITE : 0xFFF1F3F4);
    }
}
