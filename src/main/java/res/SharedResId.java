/*
 * Copies five view ids from the generated R.id of app.dialer.resources into static fields set at
 * class load; because they are not final, callers read them at run time instead of inlining
 * constants.
 */
package res;

import app.dialer.resources.R;

/** Holder of the shared R.id ids; non-final statics like the holders in app.dialer.resources. */
public abstract class SharedResId {
    public static int shared_dialog_two_buttons_message = R.id.shared_dialog_two_buttons_message;
    public static int shared_dialog_two_buttons_no_button = R.id.shared_dialog_two_buttons_no_button;
    public static int shared_dialog_two_buttons_panel = R.id.shared_dialog_two_buttons_panel;
    public static int shared_dialog_two_buttons_title = R.id.shared_dialog_two_buttons_title;
    public static int shared_dialog_two_buttons_yes_button = R.id.shared_dialog_two_buttons_yes_button;
}
