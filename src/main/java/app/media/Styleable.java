/*
 * Both values are copied from R when the class loads; reassigning them changes what later readers
 * get.
 */
package app.media;

import app.dialer.resources.R;

/**
 * Holder of the styleable arrays and indices that ResourceHolder reads. Non-final statics, like
 * the other holders.
 */
public abstract class Styleable {

    public static int[] StateSet = R.styleable.StateSet;
    public static int StateSet_defaultState = R.styleable.StateSet_defaultState;
}
