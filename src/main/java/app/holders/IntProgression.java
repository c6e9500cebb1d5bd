/*
 * Holds an arithmetic sequence of ints as first, last and step, and hands out an
 * IntProgressionIterator over it. The constructor rejects a zero step and Integer.MIN_VALUE. It
 * does not copy last from the requested end: ProgressionUtil computes last from the start, the end
 * and the step.
 */
package app.holders;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import progressions.ProgressionUtil;

public abstract class IntProgression implements Iterable, KMappedMarker {
    public final int first;
    public final int last;
    public final int step;

    static {
        new IntProgressionCompanion(null);
    }

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Integer.MIN_VALUE has no positive counterpart in int, so negating it would overflow back
        // to itself.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = ProgressionUtil.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override // java.lang.Iterable
    public IntIterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
