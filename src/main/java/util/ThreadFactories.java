/*
 * Each call wraps the task in a new unnamed, unstarted thread that does not keep the JVM alive;
 * the executor starts it.
 */
package util;

import java.util.concurrent.ThreadFactory;

/** Thread factories of the app's executors. */
public final class ThreadFactories {
    /** Daemon threads in the background priority. */
    public static final ThreadFactory DEFAULT = task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    };
}
