/*
 * Waits on its own monitor in a loop, so a notify or a spurious wakeup just waits again. Only an
 * interrupt ends the thread.
 */
package app.telecom.util

/** An idle daemon thread whose context class loader others read. */
class DynamiteThread(group: ThreadGroup, name: String) : Thread(group, name) {
    init {
        isDaemon = true
    }

    override fun run() {
        synchronized(this) {
            while (true) {
                try {
                    (this as Object).wait()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
