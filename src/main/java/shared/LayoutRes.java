/*
 * Exposes one list-item layout id as a non-final static, read at run time.
 */
package shared;

import app.dialer.resources.R;

/** Holder of shared R.layout ids; non-final statics like the holders in app.dialer.resources. */
public abstract class LayoutRes {
    public static int shared_selector_fragment_list_item = R.layout.shared_selector_fragment_list_item;
}
