package app.dialer.resources;

/** Holder of R.string ids of the phone app; non-final statics like {@link Layouts}. */
public abstract class ResString {
    public static int error = R.string.error;
    public static int no_app_found = R.string.no_app_found;
}
