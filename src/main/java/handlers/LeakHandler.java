/*
 * Meets the LeakListener contract with two empty callbacks, so neither creations nor leaks of
 * shared references get any response.
 */
package handlers;

import util.reference.LeakListener;
import util.reference.SharedReference;

/**
 * A leak listener that ignores both events.
 */
public final class LeakHandler implements LeakListener {
    @Override
    public void onBeforeCreate() {
    }

    @Override
    public void onLeak(SharedReference sharedReference, Throwable stacktrace) {
    }
}
