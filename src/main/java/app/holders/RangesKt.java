/*
 * Static helpers that clamp ints, longs and floats to a bound, and build half-open int ranges as
 * IntRange.
 */
package app.holders;

public abstract class RangesKt {
    public static int coerceAtLeast(int i, int i2) {
        return i < i2 ? i2 : i;
    }

    public static int coerceAtMost(int i, int i2) {
        return i > i2 ? i2 : i;
    }

    /**
     * Clamps i into [i2, i3]: coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0. A
     * minimum above the maximum throws.
     */
    public static int coerceIn(int i, int i2, int i3) {
        if (i2 <= i3) {
            return i < i2 ? i2 : i > i3 ? i3 : i;
        }
        StringBuilder sb = new StringBuilder("Cannot coerce value to an empty range: maximum ");
        sb.append(i3);
        sb.append(" is less than minimum ");
        sb.append(i2);
        sb.append('.');
        throw new IllegalArgumentException(sb.toString());
    }

    public static IntRange until(int i, int i2) {
        // When i2 is Integer.MIN_VALUE, i2 - 1 would wrap to Integer.MAX_VALUE, so that case
        // returns the companion's empty range; until(0, 3) gives 0..2.
        if (i2 <= Integer.MIN_VALUE) {
            return IntRange.companion.getEMPTY();
        }
        return new IntRange(i, i2 - 1);
    }

    public static long coerceAtLeast(long j, long j2) {
        return j < j2 ? j2 : j;
    }

    /**
     * If f is NaN, the comparison is false and f is returned unchanged.
     */
    public static float coerceAtMost(float f, float f2) {
        return f > f2 ? f2 : f;
    }

    public static float coerceAtLeast(float f, float f2) {
        return f < f2 ? f2 : f;
    }
}
