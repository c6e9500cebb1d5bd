/*
 * Gives Java code the shared string ids used by error, yes/no, search, call, app-install and
 * contact prompts, as static int fields that each take their R.string value when the class is
 * initialised.
 */
package common;

import app.dialer.resources.R;

/** Holder of the shared R.string ids; non-final statics like the holders in app.dialer.resources. */
public abstract class SharedResString {
    public static int shared_error = R.string.shared_error;
    public static int shared_yes = R.string.shared_yes;
    public static int shared_no = R.string.shared_no;
    /**
     * The title and message of the request to allow sending a bug report.
     */
    public static int shared_allow_send_bug_report_title = R.string.shared_allow_send_bug_report_title;
    public static int shared_allow_send_bug_report_message = R.string.shared_allow_send_bug_report_message;
    public static int shared_search = R.string.shared_search;
    public static int shared_call_action = R.string.shared_call_action;
    public static int shared_app_is_not_installed = R.string.shared_app_is_not_installed;
    /**
     * The title and text of the prompt for adding a Skype id.
     */
    public static int shared_contacts_add_skype_id_title = R.string.shared_contacts_add_skype_id_title;
    public static int shared_contacts_add_skype_id_text = R.string.shared_contacts_add_skype_id_text;
    public static int shared_phone_call_using_app = R.string.shared_phone_call_using_app;
    /**
     * The audio and video format labels.
     */
    public static int shared_format_audio = R.string.shared_format_audio;
    public static int shared_format_video = R.string.shared_format_video;
    public static int shared_open = R.string.shared_open;
    public static int shared_cancel = R.string.shared_cancel;
    /**
     * The button text and question of the prompt for adding a contact in an app.
     */
    public static int shared_contacts_add_contact_in_app_button_text = R.string.shared_contacts_add_contact_in_app_button_text;
    public static int shared_contacts_add_contact_in_app_question = R.string.shared_contacts_add_contact_in_app_question;
}
