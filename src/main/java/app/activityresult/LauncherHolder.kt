/*
 * Pairs a Lifecycle with an untyped list that collects launcher objects.
 */
package app.activityresult

import androidx.lifecycle.Lifecycle

class LauncherHolder(
    val lifecycle: Lifecycle
) {
    val launchers: ArrayList<Any> = ArrayList()
}
