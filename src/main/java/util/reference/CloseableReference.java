/*
 * A reference-counted handle to a SharedReference. Each live handle accounts for one count:
 * construction creates the shared value with count 1, and each clone adds one through the second
 * constructor. close drops one count; at zero it clears the value, passes it to the releaser and
 * decrements that value's tally in SharedReference.liveObjects. Every handle that is created or
 * cloned must be closed once. finalize logs any handle that was never closed, reports it to the
 * LeakListener and then closes it.
 */
package util.reference;

import android.graphics.Bitmap;

import com.facebook.common.references.SharedReference.NullReferenceException;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.HasBitmap;

import handlers.LeakHandler;
import handlers.ReleaseHandler;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;

public final class CloseableReference implements Cloneable, Closeable {


    public static final ReleaseHandler DEFAULT_RELEASER = new ReleaseHandler(4);
    public static final LeakHandler NO_OP_RELEASER = new LeakHandler();
    /**
     * Passed to onLeak. A clone gets a fresh Throwable only when this one is non-null, so creation
     * tracking carries over to clones.
     */
    public final Throwable stackTrace;
    public final SharedReference sharedReference;
    /**
     * Guarded by this object's monitor. It changes the handle's state, not the shared count.
     */
    public boolean isClosed = false;
    public final LeakListener leakListener;

    /**
     * Starts a new SharedReference at count 1, registered in liveObjects when trackLiveObject is
     * set.
     */
    public CloseableReference(Object value, ResourceCallback releaser, LeakListener leakListener, Throwable stacktrace, boolean trackLiveObject) {
        this.sharedReference = new SharedReference(value, releaser, trackLiveObject);
        this.leakListener = leakListener;
        this.stackTrace = stacktrace;
    }

    /**
     * Joins an existing SharedReference. A count already at zero means the value was released, so
     * NullReferenceException is thrown rather than reviving it. The getClass call throws
     * NullPointerException for a null argument.
     */
    public CloseableReference(SharedReference sharedReference, LeakListener leakHandler, Throwable stacktrace) {
        sharedReference.getClass();
        this.sharedReference = sharedReference;

        boolean z = true;
        synchronized (sharedReference) {
            synchronized (sharedReference) {
                if (sharedReference.refCount <= 0) {
                    z = false;
                }
                if (!z) {
                    throw new NullReferenceException();
                }
                sharedReference.refCount += 1;
            }
        }
        this.leakListener = leakHandler;
        this.stackTrace = stacktrace;
    }

    /**
     * Returns null for a null input and for a closed handle.
     */
    public static CloseableReference cloneOrNull(CloseableReference closeableReference) {
        if (closeableReference != null) {
            return closeableReference.cloneIfValid();
        }
        return null;
    }

    /**
     * Null elements are skipped by closeQuietly. Any non-null element that is not a
     * CloseableReference throws ClassCastException.
     */
    public static void closeAll(ArrayList arrayList) {
        if (arrayList != null) {
            for (Object closeableReference : arrayList) {

                CloseableReference _closeableReference = (CloseableReference) closeableReference;
                closeQuietly(_closeableReference);
            }
        }
    }

    /**
     * Only null is tolerated. Exceptions thrown by close still propagate.
     */
    public static void closeQuietly(CloseableReference closeableReference) {
        if (closeableReference != null) {
            closeableReference.close();
        }
    }

    public static boolean isAlive(CloseableReference closeableReference) {
        return closeableReference != null && closeableReference.isValid();
    }

    public static CloseableReference of(Closeable closeable) {
        return of(closeable, DEFAULT_RELEASER, NO_OP_RELEASER);
    }

    /**
     * A null value returns null without calling onBeforeCreate. Otherwise the listener is notified
     * first, and the value is tracked in liveObjects.
     */
    public static CloseableReference of(Object value, ResourceCallback releaser, LeakListener leakListener) {
        if (value == null) {
            return null;
        }
        leakListener.onBeforeCreate();
        if ((value instanceof Bitmap) || (value instanceof HasBitmap)) {
            return new CloseableReference(value, releaser, leakListener, null, true);
        }
        return new CloseableReference(value, releaser, leakListener, null, true);
    }

    @Override
    public void close() {
        // isClosed is flipped under this handle's lock before the shared count is touched, so
        // repeated or concurrent calls decrement the count at most once per handle.
        synchronized (this) {
            if (isClosed) {
                return;
            }
            isClosed = true;
        }
        SharedReference sharedReference = this.sharedReference;

        int i = 0;
        synchronized (sharedReference) {
            synchronized (sharedReference) {
                boolean z = true;
                // A count that is already zero here means more closes than references, which
                // throws instead of going negative.
                if (sharedReference.refCount <= 0) {
                    z = false;
                }
                if (!z) {
                    throw new NullReferenceException();
                }
                if (sharedReference.refCount <= 0) {
                    z = false;
                }
                if (!z) {
                    throw new IllegalArgumentException();
                }
                sharedReference.refCount += -1;
                i = sharedReference.refCount;
            }
        }
        // Last reference gone: release the value and untrack it
        if (i == 0) {
            Object value;
            // The value is cleared under the shared lock, so SharedReference.get returns null from
            // now on.
            synchronized (sharedReference) {
                value = sharedReference.value;
                sharedReference.value = null;
            }
            if (value != null) {
                ResourceCallback releaser = sharedReference.releaser;
                if (releaser != null) {
                    releaser.release(value);
                }
                // The tally counts SharedReferences per identical value: a bitmap wrapped twice
                // has 2, the first release stores 1, and the second removes the entry.
                IdentityHashMap mapObj = SharedReference.liveObjects;
                synchronized (mapObj) {
                    Integer wrappedInt = (Integer) mapObj.get(value);
                    if (wrappedInt == null) {
                        FLog.wtf("SharedReference", "No entry in sLiveObjects for value of type %s", value.getClass());
                    } else if (wrappedInt.intValue() == 1) {
                        mapObj.remove(value);
                    } else {
                        mapObj.put(value, wrappedInt.intValue() - 1);
                    }
                }
            }
        }
    }

    @Override
    public CloseableReference clone() {
        // Throws IllegalStateException if this handle is already closed.
        Preconditions.checkState(isValid());
        Throwable clonedFrameworkStacktrace;
        if (stackTrace != null) {
            clonedFrameworkStacktrace = new Throwable();
        } else {
            clonedFrameworkStacktrace = null;
        }
        return new CloseableReference(sharedReference, leakListener, clonedFrameworkStacktrace);
    }

    /**
     * Holding this handle's lock keeps close from setting isClosed between the validity check and
     * the clone.
     */
    public synchronized CloseableReference cloneIfValid() {
        if (isValid()) {
            return clone();
        }
        return null;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            synchronized (this) {
                if (isClosed) {
                    return;
                }
            }
            Object sharedRefValue = sharedReference.get();
            int aCloseable = System.identityHashCode(this);
            int hashCode = System.identityHashCode(sharedReference);
            FLog.w("DefaultCloseableReference", "Finalized without closing: %x %x (type = %s)", Integer.valueOf(aCloseable), Integer.valueOf(hashCode), sharedRefValue == null ? null : sharedRefValue.getClass().getName());
            LeakListener leakListener = this.leakListener;
            if (leakListener != null) {
                leakListener.onLeak(sharedReference, stackTrace);
            }
            close();
        } finally {
            super.finalize();
        }
    }

    /**
     * Throws when this handle is closed. The getClass call throws NullPointerException if the
     * shared value was already cleared.
     */
    public final synchronized Object get() {
        Preconditions.checkState(!isClosed);
        Object value = sharedReference.get();
        value.getClass();
        return value;
    }

    public synchronized boolean isValid() {
        return !isClosed;
    }

}
