package app.dialer.resources;

/**
 * Holder of R.string ids. Non-final statics, like the other holders.
 */
public abstract class ResString {

    public static int no_app_found = R.string.no_app_found;
}
