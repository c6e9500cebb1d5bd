/*
 * Copies one attribute id into a mutable static for code that reads it here.
 */
package common;

import app.dialer.resources.R;

/** Holder of R.attr ids; non-final statics like the holders in app.dialer.resources. */
public abstract class Attributes {
    public static int colorSecondaryCompat = R.attr.colorSecondaryCompat;
}
