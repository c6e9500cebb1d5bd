/*
 * Callbacks for a view entering a state and later leaving it.
 */
package content.compat

/** Told when a view enters or leaves a state. */
interface ViewStateListener {
    fun onStateEntered()

    fun onStateExited()
}
