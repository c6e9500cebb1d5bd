/*
 * Binding callbacks arrive here; by default they queue a DispatchRunnable on the background
 * executor, passing it the connector that has just bound.
 */
package common

import app.tasks.DispatchRunnable
import connection.ServiceConnector

/** Told when the home app's service is bound; by default it fetches the app string from it. */
open class ContactListener {
    open fun onServiceConnected(connector: ServiceConnector) {
        BackgroundExecutor.execute("getAppString", DispatchRunnable(20, connector), false)
    }
}
