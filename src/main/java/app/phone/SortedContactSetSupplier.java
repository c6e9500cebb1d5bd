/*
 * Returns a new empty TreeSet on each call, ordered by ContactTextMapper kind 0's key and then
 * kind 1's. Elements equal on both keys are kept only once.
 */
package app.phone;

import java.util.Comparator;
import java.util.TreeSet;
import java.util.function.Supplier;

public final class SortedContactSetSupplier implements Supplier {

    @Override
    public final Object get() {
        return new TreeSet<>(Comparator.comparing(new ContactTextMapper(0)).thenComparing(new ContactTextMapper(1)));
    }
}
