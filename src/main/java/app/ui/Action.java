/*
 * PendingAction and ActionCallback implement it by forwarding launch to their own method.
 */
package app.ui;

/** An action a dialog button runs. */
public interface Action {
    void launch();
}
