/*
 * A default method, so implementers write only onAction and still satisfy Action.
 */
package callback;

import app.ui.Action;

/** A dialog option written as onAction(); the dialogs start it through Action.launch. */
public interface ActionCallback extends Action {
    void onAction();

    @Override
    default void launch() {
        onAction();
    }
}
