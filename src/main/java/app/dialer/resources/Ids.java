/*
 * Gathers view identifiers from the generated R.id class into static fields covering the call
 * screen, conference list, dialpads, SIM selection dialog, bottom sheets, call notification,
 * message threads and the phone fragments. The values are copied from R when the class initializes
 * and identify views declared in layout resources. A view is found by calling findViewById with
 * one of these ids on an inflated hierarchy, which returns null when no view in the searched
 * subtree has that id. An id is therefore meaningful only together with a layout from Layouts that
 * declares it.
 */
package app.dialer.resources;

/**
 * An id is unique within R.id but may be declared in several layouts. findViewById returns the
 * first match in the subtree it searches, so the view it is called on decides which match comes
 * back.
 */
public abstract class Ids {

   /**
    * Conference screen parts: the list, its frame, coordinator and toolbar.
    */
   public static int conference_list = R.id.conference_list;
   public static int conference_frame = R.id.conference_frame;
   public static int conference_coordinator = R.id.conference_coordinator;
   public static int conference_toolbar = R.id.conference_toolbar;
   /**
    * In-call control buttons. Speaker, dialpad and microphone appear alongside the add, merge,
    * manage and swap actions.
    */
   public static int call_toggle_speaker = R.id.call_toggle_speaker;
   public static int call_dialpad = R.id.call_dialpad;
   public static int call_toggle_microphone = R.id.call_toggle_microphone;
   public static int call_add = R.id.call_add;
   public static int call_merge = R.id.call_merge;
   public static int call_manage = R.id.call_manage;
   public static int call_swap = R.id.call_swap;
   /**
    * Containers and controls around the in-call dialpad. The holder ids wrap the key views, so
    * touch handling can be set on either the holder or the key, and the two are different views.
    */
   public static int dialpad_toolbar = R.id.dialpad_toolbar;
   public static int dialpad_include = R.id.dialpad_include;
   public static int dialpad_coordinator = R.id.dialpad_coordinator;
   public static int dialpad_close = R.id.dialpad_close;
   public static int dialpad_input_holder = R.id.dialpad_input_holder;
   public static int dialpad_holder = R.id.dialpad_holder;
   /**
    * Every dialpad key has a holder id and a key id. Keys 2 to 9 also have a letters id, while 1
    * and 0 do not. The plus key has dialpad_plus_alt and dialpad_plus_letters instead of a plain
    * key field. Code that builds key lookups by digit has to handle 0, 1, asterisk, hashtag and
    * plus on their own.
    */
   public static int dialpad_1_holder = R.id.dialpad_1_holder;
   public static int dialpad_1 = R.id.dialpad_1;
   public static int dialpad_2_holder = R.id.dialpad_2_holder;
   public static int dialpad_2 = R.id.dialpad_2;
   public static int dialpad_2_letters = R.id.dialpad_2_letters;
   public static int dialpad_3_holder = R.id.dialpad_3_holder;
   public static int dialpad_3 = R.id.dialpad_3;
   public static int dialpad_3_letters = R.id.dialpad_3_letters;
   public static int dialpad_4_holder = R.id.dialpad_4_holder;
   public static int dialpad_4 = R.id.dialpad_4;
   public static int dialpad_4_letters = R.id.dialpad_4_letters;
   public static int dialpad_5_holder = R.id.dialpad_5_holder;
   public static int dialpad_5 = R.id.dialpad_5;
   public static int dialpad_5_letters = R.id.dialpad_5_letters;
   public static int dialpad_6_holder = R.id.dialpad_6_holder;
   public static int dialpad_6 = R.id.dialpad_6;
   public static int dialpad_6_letters = R.id.dialpad_6_letters;
   public static int dialpad_7_holder = R.id.dialpad_7_holder;
   public static int dialpad_7 = R.id.dialpad_7;
   public static int dialpad_7_letters = R.id.dialpad_7_letters;
   public static int dialpad_8_holder = R.id.dialpad_8_holder;
   public static int dialpad_8 = R.id.dialpad_8;
   public static int dialpad_8_letters = R.id.dialpad_8_letters;
   public static int dialpad_9_holder = R.id.dialpad_9_holder;
   public static int dialpad_9 = R.id.dialpad_9;
   public static int dialpad_9_letters = R.id.dialpad_9_letters;
   public static int dialpad_asterisk_holder = R.id.dialpad_asterisk_holder;
   public static int dialpad_asterisk = R.id.dialpad_asterisk;
   public static int dialpad_plus_holder = R.id.dialpad_plus_holder;
   public static int dialpad_plus_alt = R.id.dialpad_plus_alt;
   public static int dialpad_plus_letters = R.id.dialpad_plus_letters;
   public static int dialpad_0_holder = R.id.dialpad_0_holder;
   public static int dialpad_0 = R.id.dialpad_0;
   public static int dialpad_hashtag_holder = R.id.dialpad_hashtag_holder;
   public static int dialpad_hashtag = R.id.dialpad_hashtag;
   public static int dialpad_divider = R.id.dialpad_divider;
   /**
    * Two separate call buttons plus the input field and its clear control. Each needs its own
    * lookup and listener.
    */
   public static int dialpad_call_button = R.id.dialpad_call_button;
   public static int dialpad_call_two_button = R.id.dialpad_call_two_button;
   public static int dialpad_input = R.id.dialpad_input;
   public static int dialpad_clear_char = R.id.dialpad_clear_char;
   /**
    * Adds the typed number to a contact; the wrapper and placeholder ids follow.
    */
   public static int add_number_to_contact = R.id.add_number_to_contact;
   public static int dialpad_wrapper = R.id.dialpad_wrapper;
   public static int dialpad_placeholder = R.id.dialpad_placeholder;
   /**
    * Incoming call pieces. The accept icon, its background and that background's holder are three
    * nested views, so animations and visibility changes must target the right level.
    */
   public static int call_status_label = R.id.call_status_label;
   public static int accept_call_icon = R.id.accept_call_icon;
   public static int accept_call_background = R.id.accept_call_background;
   public static int accept_call_background_holder = R.id.accept_call_background_holder;
   /**
    * Bottom sheet parts. The item and selected icon ids repeat in each row, so they are looked up
    * on the row view, not on the sheet.
    */
   public static int bottom_sheet_background = R.id.bottom_sheet_background;
   public static int bottom_sheet_content_holder = R.id.bottom_sheet_content_holder;
   public static int bottom_sheet_title = R.id.bottom_sheet_title;
   public static int bottom_sheet_item_icon = R.id.bottom_sheet_item_icon;
   public static int bottom_sheet_item_title = R.id.bottom_sheet_item_title;
   public static int bottom_sheet_selected_icon = R.id.bottom_sheet_selected_icon;
   /**
    * Button background shape and holder ids, with separate ids for the pill variant.
    */
   public static int button_background_shape = R.id.button_background_shape;
   public static int button_background_holder = R.id.button_background_holder;
   public static int button_pill_background_shape = R.id.button_pill_background_shape;
   public static int button_pill_background_holder = R.id.button_pill_background_holder;
   /**
    * SIM indicator, on-hold status and caller details for the ongoing and incoming call holders.
    */
   public static int call_sim_image = R.id.call_sim_image;
   public static int on_hold_status_holder = R.id.on_hold_status_holder;
   public static int on_hold_caller_name = R.id.on_hold_caller_name;
   public static int hold_status_label = R.id.hold_status_label;
   public static int call_end = R.id.call_end;
   public static int call_decline = R.id.call_decline;
   public static int call_accept_label = R.id.call_accept_label;
   public static int ongoing_call_holder = R.id.ongoing_call_holder;
   public static int incoming_call_holder = R.id.incoming_call_holder;
   public static int caller_avatar = R.id.caller_avatar;
   public static int caller_name_label = R.id.caller_name_label;
   public static int caller_number = R.id.caller_number;
   public static int on_hold_label = R.id.on_hold_label;
   /**
    * Left and right arrows of the draggable call control.
    */
   public static int call_left_arrow = R.id.call_left_arrow;
   public static int call_right_arrow = R.id.call_right_arrow;
   /**
    * SIM selection dialog: the remember option, the radio group and its buttons, and the label.
    * dialog_radio_button sits inside the radio_button layout, so each inflated button shares this
    * id; each button's own id is set separately.
    */
   public static int select_sim_remember = R.id.select_sim_remember;
   public static int select_sim_remember_holder = R.id.select_sim_remember_holder;
   public static int dialog_radio_button = R.id.dialog_radio_button;
   public static int select_sim_holder = R.id.select_sim_holder;
   public static int select_sim_radio_group = R.id.select_sim_radio_group;
   public static int select_sim_label = R.id.select_sim_label;
   public static int dialog_title_textview = R.id.dialog_title_textview;
   /**
    * The remaining SIM id, the draggable control and its background, the call holder, hold toggle
    * and accept button.
    */
   public static int call_sim_id = R.id.call_sim_id;
   public static int call_draggable_background = R.id.call_draggable_background;
   public static int call_draggable = R.id.call_draggable;
   public static int call_holder = R.id.call_holder;
   public static int call_toggle_hold = R.id.call_toggle_hold;
   public static int call_accept = R.id.call_accept;
   /**
    * Also present in Layouts as actionbar_title, which points to R.layout.actionbar_title. This
    * field is the view id; that one is the layout to inflate.
    */
   public static int actionbar_title = R.id.actionbar_title;
   /**
    * Views inside a conference row. They repeat in each row, so each lookup runs on the row's own
    * view.
    */
   public static int item_conference_call_name = R.id.item_conference_call_name;
   public static int item_conference_call_split = R.id.item_conference_call_split;
   public static int item_conference_call_end = R.id.item_conference_call_end;
   public static int item_conference_call_image = R.id.item_conference_call_image;
   /**
    * The list view in the simple recycler view layout.
    */
   public static int recycler_view = R.id.recycler_view;

   /**
    * Barrier and control groups for the call screen. The single call and two call groups are
    * separate views, so switching between them is a visibility change on both.
    */
   public static int call_control_grid_barrier = R.id.call_control_grid_barrier;
   public static int controls_two_calls = R.id.controls_two_calls;
   public static int controls_single_call = R.id.controls_single_call;

   /**
    * Decline label and the call notification views.
    */
   public static int call_decline_label = R.id.call_decline_label;
   public static int notification_decline_call = R.id.notification_decline_call;
   public static int notification_accept_call = R.id.notification_accept_call;
   public static int notification_actions_holder = R.id.notification_actions_holder;
   public static int notification_call_status = R.id.notification_call_status;
   public static int notification_caller_name = R.id.notification_caller_name;
   public static int notification_thumbnail = R.id.notification_thumbnail;
   public static int notification_holder = R.id.notification_holder;
   /**
    * Background view of the dialpad shortcut.
    */
   public static int shortcut_dialpad_background = R.id.shortcut_dialpad_background;


   /**
    * Clear and mode buttons in the call log fragment's button bar.
    */
   public static int phone_call_log_fragment_buttons_clear_button = R.id.phone_call_log_fragment_buttons_clear_button;
   public static int phone_call_log_fragment_buttons_mode_button = R.id.phone_call_log_fragment_buttons_mode_button;

   /**
    * Voicemail and missed call buttons in the contact selection fragment's button bar.
    */
   public static int phone_select_contact_fragment_buttons_voicemail = R.id.phone_select_contact_fragment_buttons_voicemail;
   public static int phone_select_contact_fragment_buttons_missed_call_button = R.id.phone_select_contact_fragment_buttons_missed_call_button;

   /**
    * Views inside a contact list row, including the favorite and delete icons. Each row has its
    * own copies, so these are looked up per row.
    */
   public static int phone_select_contact_fragment_list_item_image = R.id.phone_select_contact_fragment_list_item_image;
   public static int phone_select_contact_fragment_list_item_title = R.id.phone_select_contact_fragment_list_item_title;
   public static int phone_select_contact_fragment_list_item_description = R.id.phone_select_contact_fragment_list_item_description;
   public static int phone_select_contact_fragment_list_item_favorite_icon = R.id.phone_select_contact_fragment_list_item_favorite_icon;
   public static int phone_select_contact_fragment_list_item_delete_icon = R.id.phone_select_contact_fragment_list_item_delete_icon;

   /**
    * Call image and call text inside the same row.
    */
   public static int phone_select_contact_fragment_list_item_call_image = R.id.phone_select_contact_fragment_list_item_call_image;
   public static int phone_select_contact_fragment_list_item_call_text = R.id.phone_select_contact_fragment_list_item_call_text;

   /**
    * The dial fragment's keys use word names and are a separate set of ids from the numeric
    * dialpad_ fields above. A view declared with one set cannot be found with the other.
    */
   public static int phone_dial_fragment_one = R.id.phone_dial_fragment_one;
   public static int phone_dial_fragment_two = R.id.phone_dial_fragment_two;
   public static int phone_dial_fragment_three = R.id.phone_dial_fragment_three;
   public static int phone_dial_fragment_four = R.id.phone_dial_fragment_four;
   public static int phone_dial_fragment_five = R.id.phone_dial_fragment_five;
   public static int phone_dial_fragment_six = R.id.phone_dial_fragment_six;
   public static int phone_dial_fragment_seven = R.id.phone_dial_fragment_seven;
   public static int phone_dial_fragment_eight = R.id.phone_dial_fragment_eight;
   public static int phone_dial_fragment_nine = R.id.phone_dial_fragment_nine;
   public static int phone_dial_fragment_zero = R.id.phone_dial_fragment_zero;
   public static int phone_dial_fragment_pound = R.id.phone_dial_fragment_pound;
   public static int phone_dial_fragment_star = R.id.phone_dial_fragment_star;

   /**
    * Number entry field and the info text shown with it.
    */
   public static int phone_dial_fragment_number_edit_text = R.id.phone_dial_fragment_number_edit_text;
   public static int phone_dial_fragment_number_info_text = R.id.phone_dial_fragment_number_info_text;

   /**
    * Dial fragment dialpad and its dial button. The button has separate image and text children,
    * so changing its look can mean updating both.
    */
   public static int phone_dial_fragment_dialpad = R.id.phone_dial_fragment_dialpad;
   public static int phone_dial_fragment_dial_button = R.id.phone_dial_fragment_dial_button;
   public static int phone_dial_fragment_dial_button_image_view = R.id.phone_dial_fragment_dial_button_image_view;
   public static int phone_dial_fragment_dial_button_text_view = R.id.phone_dial_fragment_dial_button_text_view;

   /**
    * Entry points on the initial fragment for calling a contact, calling over the internet,
    * reading messages and dialing a number.
    */
   public static int phone_initial_fragment_phone_call_text = R.id.phone_initial_fragment_phone_call_text;
   public static int phone_initial_fragment_call_a_contact = R.id.phone_initial_fragment_call_a_contact;
   public static int phone_initial_fragment_call_a_contact_using_internet = R.id.phone_initial_fragment_call_a_contact_using_internet;

      public static int phone_initial_fragment_see_my_sms_messages_text = R.id.phone_initial_fragment_see_my_sms_messages_text;
   public static int phone_initial_fragment_see_my_sms_messages = R.id.phone_initial_fragment_see_my_sms_messages;
   public static int phone_initial_fragment_dial_a_number = R.id.phone_initial_fragment_dial_a_number;

   /**
    * Internet call choices, one id per service.
    */
   public static int phone_internet_call_fragment_internet_phone_call_with_skype = R.id.phone_internet_call_fragment_internet_phone_call_with_skype;
   public static int phone_internet_call_fragment_internet_phone_call_with_whatsapp = R.id.phone_internet_call_fragment_internet_phone_call_with_whatsapp;

   /**
    * Parts of a message thread row. Looked up on the row view, they resolve only to views inside
    * that row.
    */
   public static int phone_message_thread_fragment_item_corner = R.id.phone_message_thread_fragment_item_corner;
   public static int phone_message_thread_fragment_item_data= R.id.phone_message_thread_fragment_item_data;
   public static int phone_message_thread_fragment_item_image = R.id.phone_message_thread_fragment_item_image;
   public static int phone_message_thread_fragment_item_date = R.id.phone_message_thread_fragment_item_date;


   /**
    * Parts of a thread list row: image, title, date and description.
    */
   public static int phone_message_thread_list_fragment_item_image = R.id.phone_message_thread_list_fragment_item_image;
   public static int phone_message_thread_list_fragment_item_title = R.id.phone_message_thread_list_fragment_item_title;
   public static int phone_message_thread_list_fragment_item_date = R.id.phone_message_thread_list_fragment_item_date;
   public static int phone_message_thread_list_fragment_item_description = R.id.phone_message_thread_list_fragment_item_description;

   /**
    * Item layout id of the shared contact list.
    */
   public static int shared_contact_list_item_layout = R.id.shared_contact_list_item_layout;

   /**
    * Generic image view id. Because the name is not tied to a screen, it may be declared in more
    * than one layout, and the lookup root decides which view it finds.
    */
   public static int imageView = R.id.imageView;

   /**
    * Dialpad list view id.
    */
   public static int dialpad_list = R.id.dialpad_list;

}
