/*
 * Walks a progression from first toward last by step, returning each value once and then throwing
 * NoSuchElementException.
 */
package app.holders;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        boolean notEmpty = true;
        this.step = step;
        this.last = last;
        // The walk is empty when it runs the wrong way, such as step 1 from 5 to 1, or step -1
        // from 1 to 5.
        if (step <= 0 ? first < last : first > last) {
            notEmpty = false;
        }
        this.hasNext = notEmpty;
        // An empty walk starts with next equal to last, so the first nextInt call takes the i ==
        // last branch with hasNext false and throws instead of stepping.
        this.next = !notEmpty ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override // kotlin.collections.IntIterator
    public int nextInt() {
        int i = this.next;
        // Iteration stops only on an exact match with last, so last must be reachable from first
        // in whole steps; for 1, 4, 7 with step 3, the call that returns 7 clears hasNext.
        if (i == this.last) {
            if (this.hasNext) {
                this.hasNext = false;
                return i;
            }
            throw new NoSuchElementException();
        }
        this.next += this.step;
        return i;
    }
}
