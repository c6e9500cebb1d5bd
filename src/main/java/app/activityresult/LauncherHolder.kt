package app.activityresult

import androidx.lifecycle.u_2

/**
 * Keeps the launchers tied to one lifecycle; the list starts empty.
 */
class LauncherHolder(
    val lifecycle: u_2
) {
    val launchers: ArrayList<Any> = ArrayList()
}
