// Stand-in for the Kotlin standard library's internal progression helper (kotlin.internal), which is
// not public API: the last element a progression reaches.
package progressions;

public final class ProgressionUtil {
    private ProgressionUtil() {
    }

    /** The last value of start, start + step, ... that does not pass end (end when start is past it). */
    public static int getProgressionLastElement(int start, int end, int step) {
        // A zero step gives end here when start is at most end, else ArithmeticException, unlike
        // Kotlin, which throws IllegalArgumentException.
        if (step > 0) {
            return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        }
        // A negative step (callers reject zero).
        return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
    }
}
