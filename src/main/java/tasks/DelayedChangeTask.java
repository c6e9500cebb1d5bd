/*
 * The refresh task; run does not read kind.
 */
package tasks;

import contacts.selector.DelayedContentObserver;

/** Runs the observer's refresh for its last changed URI; kind 0 comes from a delayed refresh, 1 from an immediate one. */
public final class DelayedChangeTask implements Runnable {
    public final DelayedContentObserver observer;
    public final int kind;

    public DelayedChangeTask(DelayedContentObserver observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // observer.uri is read when the task runs, not when it is made, so the URI of a later
        // change wins.
        observer.refreshAfterChange(observer.uri);
    }
}
