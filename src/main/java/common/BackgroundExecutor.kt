/*
 * Shared by all callers: one cached pool of daemon threads for background work, plus a main-thread
 * Handler for posts.
 */
package common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs named tasks on worker threads and posts others to the main thread. */
object BackgroundExecutor {
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Daemon threads never keep the process alive.
     */
    private val workers = Executors.newCachedThreadPool { task -> Thread(task).apply { isDaemon = true } }

    /** Runs [task] on a worker thread named [name]; housekeeping passes [lowPriority]. */
    @JvmStatic
    fun execute(name: String, task: Runnable, lowPriority: Boolean) {
        workers.execute {
            val thread = Thread.currentThread()
            // Pooled threads are reused, so the name and priority are set again for every task
            // rather than once.
            thread.name = name
            thread.priority = if (lowPriority) Thread.MIN_PRIORITY else Thread.NORM_PRIORITY
            task.run()
        }
    }

    /**
     * While mainHandler is null, each post builds a new Handler on the main looper.
     */
    @JvmStatic
    fun post(task: Runnable) {
        (mainHandler ?: Handler(Looper.getMainLooper())).post(task)
    }
}
