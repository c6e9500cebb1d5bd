/*
 * Collects layout resource identifiers from the generated R.layout class into static fields for
 * activities, dialogs, list rows, notification content and the phone fragments. Each value is
 * copied from R when the class initializes and names an XML layout to inflate through
 * LayoutInflater.inflate or setContentView. The views inside each layout are then addressed with
 * the ids in Ids.
 */
package app.dialer.resources;

/**
 * Some names repeat across the resource classes: divider and actionbar_title here are layouts,
 * distinct from Drawables.divider and Ids.actionbar_title.
 */
public abstract class Layouts {

    public static int item_simple_list = R.layout.item_simple_list;
    public static int layout_simple_recycler_view = R.layout.layout_simple_recycler_view;

    /**
     * Screen layouts for the conference, call and dialpad activities, followed by the SIM dialog,
     * radio button and dialog title pieces.
     */
    public static int activity_conference = R.layout.activity_conference;

    public static int activity_call = R.layout.activity_call;
    public static int activity_dialpad = R.layout.activity_dialpad;
    public static int dialog_select_sim = R.layout.dialog_select_sim;
    public static int radio_button = R.layout.radio_button;
    public static int dialog_title = R.layout.dialog_title;

    /**
     * Notification content, the action bar title, a divider, conference rows and the bottom sheet
     * dialog.
     */
    public static int call_notification = R.layout.call_notification;
    public static int actionbar_title = R.layout.actionbar_title;
    public static int divider = R.layout.divider;
    public static int item_conference_call = R.layout.item_conference_call;
    public static int dialog_bottom_sheet = R.layout.dialog_bottom_sheet;

    /**
     * Button bars and list rows for the contact selection and call log fragments.
     */
    public static int phone_select_contact_fragment_buttons = R.layout.phone_select_contact_fragment_buttons;
    public static int phone_call_log_fragment_buttons = R.layout.phone_call_log_fragment_buttons;

    public static int phone_select_contact_fragment_list_item = R.layout.phone_select_contact_fragment_list_item;
    public static int phone_dial_fragment = R.layout.phone_dial_fragment;
    public static int dialpad = R.layout.dialpad;

    public static int phone_initial_fragment = R.layout.phone_initial_fragment;
    public static int phone_fragment_add_contact_button = R.layout.phone_fragment_add_contact_button;

    public static int phone_internet_call_fragment = R.layout.phone_internet_call_fragment;


    /**
     * Received and sent thread rows each come in a text form and an mms image form, four layouts
     * in all. Choosing a row's form means choosing among four ids.
     */
    public static int phone_message_thread_fragment_item_received = R.layout.phone_message_thread_fragment_item_received;
    public static int phone_message_thread_fragment_item_received_mms_image = R.layout.phone_message_thread_fragment_item_received_mms_image;
    public static int phone_message_thread_fragment_item_sent = R.layout.phone_message_thread_fragment_item_sent;
    public static int phone_message_thread_fragment_item_sent_mms_image = R.layout.phone_message_thread_fragment_item_sent_mms_image;

    /**
     * Thread list button bar, thread list row and the shared selector fragment.
     */
    public static int phone_message_thread_list_fragment_buttons = R.layout.phone_message_thread_list_fragment_buttons;
    public static int phone_message_thread_list_fragment_item = R.layout.phone_message_thread_list_fragment_item;
    public static int shared_selector_fragment = R.layout.shared_selector_fragment;

}
