/*
 * Exposes one colour id as a non-final static, read at run time.
 */
package shared;

import app.dialer.resources.R;

/** Holder of shared R.color ids; non-final statics like the holders in app.dialer.resources. */
public abstract class ColorRes {
    public static int list_item_even = R.color.list_item_even;
}
