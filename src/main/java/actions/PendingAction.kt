/*
 * Kotlin counterpart of ActionCallback: implementers write run, and launch forwards to it.
 */
package actions

import app.ui.Action

/** A dialog action written as run(); the dialogs start it through Action.launch. */
interface PendingAction : Action {
    fun run()

    override fun launch() = run()
}
