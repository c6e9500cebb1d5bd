package app.dialer.resources;

/** Holder of R.string ids of the phone app; non-final statics like {@link Layouts}. */
public abstract class ResString {
    public static int error = R.string.error;
}
