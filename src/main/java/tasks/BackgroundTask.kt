/*
 * One Runnable whose kind picks a start-up job; kinds other than 3 and 4 do nothing.
 */
package tasks

import app.telecom.util.CallUtils
import com.seldelin.shared.BaseApplication
import storage.AppStorage

/**
 * Start-up housekeeping. Kind 3, "Init Phone", marks the phone ready, so that its buttons ask for
 * an account from then on; kind 4 empties the folder shared through AppFileProvider.
 */
class BackgroundTask(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            BaseApplication.instance.initialized = true
        }
        if (kind == 4) {
            // getDirectory creates the folder when it is missing, so the delete always has a
            // target.
            CallUtils.deleteRecursively(AppStorage.getDirectory(BaseApplication.instance), false)
        }
    }
}
