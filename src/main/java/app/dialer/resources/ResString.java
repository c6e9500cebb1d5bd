package app.dialer.resources;

/** Holder of R.string ids of the phone app; non-final statics like {@link Layouts}. */
public abstract class ResString {
    public static int error = R.string.error;
    public static int no_app_found = R.string.no_app_found;
    public static int phone_initial_fragment_navbar_title = R.string.phone_initial_fragment_navbar_title;
    public static int phone_internet_call_fragment_navbar_title = R.string.phone_internet_call_fragment_navbar_title;
}
