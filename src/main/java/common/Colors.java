/*
 * Gives Java code the two phone gradient colour ids as static int fields that any code can
 * reassign.
 */
package common;

import app.dialer.resources.R;

/** Holder of R.color ids; non-final statics like the holders in app.dialer.resources. */
public abstract class Colors {
    public static int gradient_endColor_phone = R.color.gradient_endColor_phone;
    public static int gradient_startColor_phone = R.color.gradient_startColor_phone;
}
