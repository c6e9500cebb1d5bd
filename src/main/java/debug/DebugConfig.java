/*
 * One static switch, which stays false until something sets it.
 */
package debug;

/** Whether the app's debug-only work (such as formatting parsed numbers) runs; off in releases. */
public final class DebugConfig {
    public static boolean enabled;
}
