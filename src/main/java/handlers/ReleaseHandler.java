/*
 * Implements ResourceCallback by closing each value it is asked to release.
 */
package handlers;

import java.io.Closeable;
import java.io.IOException;

import util.reference.ResourceCallback;

/**
 * Releasers picked by kind; kind 4 closes a Closeable, ignoring an IOException.
 */
public final class ReleaseHandler implements ResourceCallback {
    public final int kind;

    public ReleaseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void release(Object value) {
        // kind is not read here: every value is cast to Closeable, so a value of any other type
        // throws ClassCastException.
        try {
            ((Closeable) value).close();
        } catch (IOException ignored) {
        }
    }
}
