/*
 * Only carries the force flag; each implementation decides what it changes.
 */
package app.ui.callback

/** An update that runs later. */
interface DeferredUpdate {
    fun update(force: Boolean)
}
