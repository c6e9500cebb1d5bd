/*
 * Exposes one layout id as a non-final static, read at run time.
 */
package res;

import app.dialer.resources.R;

/** Holder of the shared R.layout ids; non-final statics like the holders in app.dialer.resources. */
public abstract class SharedResLayout {
    public static int shared_dialog_two_buttons = R.layout.shared_dialog_two_buttons;
}
