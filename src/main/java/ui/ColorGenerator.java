/*
 * A fixed palette of ARGB ints with its size cached alongside; DEFAULT holds thirteen entries.
 */
package ui;

import java.util.Arrays;
import java.util.List;

/** Background colours of letter icons; a text always gets the same one. */
public final class ColorGenerator {
    public static final ColorGenerator DEFAULT = new ColorGenerator(Arrays.asList(
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6, 0xFF4FC3F7,
            0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFFF8A65, 0xFFA1887F, 0xFF90A4AE));

    public final List<Integer> colors;
    public final int colorCount;

    public ColorGenerator(List<Integer> colors) {
        this.colors = colors;
        // Read once, so the list must not change size afterwards; the list is stored, not copied.
        this.colorCount = colors.size();
    }
}
