package app.dialer.resources;

/** Holder of R.string ids of the phone app; non-final statics like {@link Layouts}. */
public abstract class ResString {
    public static int error = R.string.error;
    public static int call_ringing = R.string.call_ringing;
    public static int call_dialing = R.string.call_dialing;
    public static int call_active = R.string.call_active;
    public static int call_on_hold = R.string.call_on_hold;
    public static int call_ended = R.string.call_ended;
    public static int unknown_caller = R.string.unknown_caller;
    public static int incoming_calls = R.string.incoming_calls;
    public static int ongoing_calls = R.string.ongoing_calls;
    public static int no_app_found = R.string.no_app_found;
    public static int phone_call_log_fragment_navbar_title = R.string.phone_call_log_fragment_navbar_title;
    public static int phone_call_log_fragment_title_missed_suffix = R.string.phone_call_log_fragment_title_missed_suffix;
    public static int phone_call_log_fragment_buttons_show_all_calls = R.string.phone_call_log_fragment_buttons_show_all_calls;
    public static int phone_call_log_fragment_buttons_show_missed_only = R.string.phone_call_log_fragment_buttons_show_missed_only;
    public static int phone_call_log_fragment_clear_call_history_description = R.string.phone_call_log_fragment_clear_call_history_description;
    public static int phone_call_log_fragment_clear_call_history_confirmation = R.string.phone_call_log_fragment_clear_call_history_confirmation;
    public static int phone_call_log_fragment_delete_entry_description = R.string.phone_call_log_fragment_delete_entry_description;
    public static int phone_call_log_fragment_delete_entry_confirmation = R.string.phone_call_log_fragment_delete_entry_confirmation;
    public static int phone_initial_fragment_navbar_title = R.string.phone_initial_fragment_navbar_title;
    public static int phone_internet_call_fragment_navbar_title = R.string.phone_internet_call_fragment_navbar_title;
}
