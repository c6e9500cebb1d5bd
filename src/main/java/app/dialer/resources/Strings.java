/*
 * Gathers plural resource identifiers for time spans, item and delete counts, and unread message
 * or missed call counts. Each value is copied from R when the class initializes and is read with
 * Resources.getQuantityString, which picks the grammatical form for a count under the current
 * locale's plural rules. When the chosen text shows the number, the count is passed twice: once to
 * select the form and once as a format argument. For example, getQuantityString(Strings.minutes,
 * 5, 5) selects the form for five and fills in 5.
 */
package app.dialer.resources;

/**
 * Despite the class name, every field comes from R.plurals, none from R.string. getString does not
 * apply to these ids; they need the quantity call.
 */
public abstract class Strings {

    /**
     * Time units come in four families, bare, _before, in_ and by_. Each family covers seconds,
     * minutes, hours, days, weeks, months and years, so adding a unit means adding it to all four.
     */
    public static int minutes_before = R.plurals.minutes_before;
    public static int seconds = R.plurals.seconds;
    public static int minutes = R.plurals.minutes;
    public static int hours = R.plurals.hours;
    public static int days = R.plurals.days;
    public static int months = R.plurals.months;
    public static int years = R.plurals.years;
    public static int hours_before = R.plurals.hours_before;
    public static int days_before = R.plurals.days_before;
    public static int months_before = R.plurals.months_before;
    public static int years_before = R.plurals.years_before;
    public static int seconds_before = R.plurals.seconds_before;
    public static int weeks = R.plurals.weeks;
    public static int weeks_before = R.plurals.weeks_before;

    public static int in_seconds = R.plurals.in_seconds;
    public static int in_minutes = R.plurals.in_minutes;
    public static int in_hours = R.plurals.in_hours;
    public static int in_days = R.plurals.in_days;
    public static int in_weeks = R.plurals.in_weeks;
    public static int in_months = R.plurals.in_months;
    public static int in_years = R.plurals.in_years;

    public static int by_seconds = R.plurals.by_seconds;
    public static int by_minutes = R.plurals.by_minutes;
    public static int by_hours = R.plurals.by_hours;
    public static int by_days = R.plurals.by_days;
    public static int by_weeks = R.plurals.by_weeks;
    public static int by_months = R.plurals.by_months;
    public static int by_years = R.plurals.by_years;

    /**
     * Unread message count plural.
     */
    public static int phone_message_unread_sms = R.plurals.phone_message_unread_sms;

    /**
     * Count plurals for deleting, moving to the bin, warnings and trial days. The quantity passed
     * also selects the form, so a count of zero follows the locale's rule for zero.
     */
    public static int delete_items = R.plurals.delete_items;
    public static int delete_contacts = R.plurals.delete_contacts;
    public static int deleting_items = R.plurals.deleting_items;
    public static int moving_items_into_bin = R.plurals.moving_items_into_bin;
    public static int delete_warning = R.plurals.delete_warning;
    public static int trial_expires_days = R.plurals.trial_expires_days;

    /**
     * Item, column and missed call counts.
     */
    public static int items = R.plurals.items;
    public static int column_counts = R.plurals.column_counts;
    public static int phone_initial_fragment_new_missed_calls = R.plurals.phone_initial_fragment_new_missed_calls;
}
