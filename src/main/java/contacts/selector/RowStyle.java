package contacts.selector;

import android.view.View;

import java.util.function.BooleanSupplier;

/** The app's row styling (not Fresco's): list rows alternate their background by parity. */
public final class RowStyle {
    public static void setAlternatingBackground(View row, BooleanSupplier even) {
        row.setBackgroundColor(even.getAsBoolean() ? 0xFFFFFFFF : 0xFFF1F3F4);
    }
}
