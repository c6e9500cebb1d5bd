/*
 * Lets shared code ask the application whether it runs as the home app.
 */
package host

/** The application as the shared code sees it. */
interface AppHost {
    fun isHomeApp(): Boolean
}
