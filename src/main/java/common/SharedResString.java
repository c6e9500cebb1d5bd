package common;

import app.dialer.resources.R;

/** Holder of the shared R.string ids; non-final statics like the holders in app.dialer.resources. */
public abstract class SharedResString {
    public static int shared_error = R.string.shared_error;
    public static int shared_yes = R.string.shared_yes;
    public static int shared_no = R.string.shared_no;
    public static int shared_allow_send_bug_report_title = R.string.shared_allow_send_bug_report_title;
    public static int shared_allow_send_bug_report_message = R.string.shared_allow_send_bug_report_message;
    public static int shared_search = R.string.shared_search;
}
