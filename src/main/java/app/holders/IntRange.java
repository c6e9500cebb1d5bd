/*
 * An IntProgression with step 1 whose equals and hashCode treat every empty range, where first
 * exceeds last, as one value whatever its bounds.
 */
package app.holders;

public final class IntRange extends IntProgression {
    public static final IntRangeCompanion companion = new IntRangeCompanion(null);
    public static final IntRange empty = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        }
        if (isEmpty() && ((IntRange) other).isEmpty()) {
            return true;
        }
        return getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast();
    }

    public Integer getEndInclusive() {
        return Integer.valueOf(getLast());
    }

    public Integer getStart() {
        return Integer.valueOf(getFirst());
    }

    /**
     * Every empty range hashes to -1, which keeps hashCode in line with equals; otherwise 2..5
     * hashes to 2 * 31 + 5 = 67.
     */
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
