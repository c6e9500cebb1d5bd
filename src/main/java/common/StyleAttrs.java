/*
 * Gives Java code the ClearableEditTextLayout styleable array and one index into it, for reading
 * that attribute from an obtained TypedArray.
 */
package common;

import app.dialer.resources.R;

/** Holder of R.styleable arrays and indices; non-final statics like the holders in app.dialer.resources. */
public abstract class StyleAttrs {
    public static int[] ClearableEditTextLayout = R.styleable.ClearableEditTextLayout;
    /**
     * The position, within the array above, of the flag that shows the clear button only when the
     * field has focus.
     */
    public static int ClearableEditTextLayout_clearableEditTextLayout_display_clear_button_only_when_focused =
            R.styleable.ClearableEditTextLayout_clearableEditTextLayout_display_clear_button_only_when_focused;
}
