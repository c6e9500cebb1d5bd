/*
 * A zero-length array holds nothing that can change, so one instance serves every caller.
 */
package arrays;

/**
 * Shared empty arrays.
 */
public final class EmptyArrays {
    public static final Throwable[] THROWABLE = new Throwable[0];

    private EmptyArrays() {
    }
}
