/*
 * The shared state behind CloseableReference: a value, its releaser and a count of open handles,
 * starting at 1. CloseableReference changes refCount and value directly while holding this
 * object's monitor. liveObjects tallies, by object identity, how many tracked SharedReferences
 * wrap each value.
 */
package util.reference;

import java.util.IdentityHashMap;

public final class SharedReference {

    /**
     * Identity keys count the same object once even when equals would merge distinct objects. The
     * map is guarded by its own monitor.
     */
    public static final IdentityHashMap liveObjects = new IdentityHashMap();
    public Object value;
    public final ResourceCallback releaser;
    public int refCount;

    public final synchronized Object get() {
        return this.value;
    }

    public SharedReference(Object value, ResourceCallback releaser, boolean trackLiveObject) {
        // Rejects a null value with NullPointerException before anything is stored or tracked.
        value.getClass();
        this.value = value;
        this.releaser = releaser;
        this.refCount = 1;

        if (trackLiveObject) {
            IdentityHashMap map = liveObjects;
            synchronized (map) {

                Object value2 = Integer.valueOf(1);
                Integer wrappedInt = (Integer) map.get(value);
                // The first wrap of a value stores 1, and each further wrap adds one.
                if (wrappedInt == null) {
                    map.put(value, value2);
                } else {
                    int i = wrappedInt.intValue();
                    map.put(value, i + 1);
                }
            }
        }
    }


}
