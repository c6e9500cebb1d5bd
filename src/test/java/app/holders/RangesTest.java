/*
 * Drains the package's ranges and progressions into lists and compares them with expected values:
 * a stepped progression's last value, counting down, an end at the top of int, and empty ranges
 * against the shared empty range.
 */
package app.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RangesTest {

    /**
     * Collects the iteration in order, so a whole run of values can be compared with one list.
     */
    private static List<Object> items(Iterable<?> iterable) {
        List<Object> items = new ArrayList<>();
        for (Object item : iterable) {
            items.add(item);
        }
        return items;
    }

    @Test
    public void steppedProgressionStopsAtTheLastReachedValue() {
        // From 1 in steps of 4 the values are 1, 5 and 9; the next, 13, passes the end 10, so last
        // is 9 and not 10.
        IntProgression progression = new IntProgression(1, 10, 4) { };
        assertEquals(9, progression.last);
        assertEquals(Arrays.asList(1, 5, 9), items(progression));
        // Ends on MAX_VALUE without stepping past it.
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
                items(new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
    }

    @Test
    public void reversedProgressionCountsDown() {
        // From 10 in steps of −4 the values are 10, 6 and 2; the next, −2, would pass the end 1.
        assertEquals(Arrays.asList(10, 6, 2), items(new IntProgression(10, 1, -4) { }));
    }

    @Test
    public void emptyRangesIterateNothingAndEqualTheSharedEmptyRange() {
        // A start of 5 above an end of 2 makes the range empty.
        IntRange range = new IntRange(5, 2);
        assertFalse(range.iterator().hasNext());
        assertEquals(IntRange.companion.getEMPTY(), range);
        assertEquals(IntRange.empty.hashCode(), range.hashCode());
        // No int lies below MIN_VALUE, so until must give the empty range.
        assertEquals(IntRange.empty, RangesKt.until(0, Integer.MIN_VALUE));
        // until leaves out its end: 0 until 3 yields 0, 1 and 2.
        assertEquals(Arrays.asList(0, 1, 2), items(RangesKt.until(0, 3)));
    }
}
