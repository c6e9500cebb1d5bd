/*
 * Collects drawable resource identifiers from the generated R.drawable class into static fields:
 * backgrounds, message bubble shapes, launcher and action icons, and the large button images of
 * the phone screens. Every field copies its value from R once, when the class initializes, and
 * holds no image itself. Loading one takes ContextCompat.getDrawable or a view setter such as
 * setImageResource or setBackgroundResource. The fields are plain ints, so nothing at compile time
 * stops a layout or string id from being passed where a drawable id is expected; the mismatch only
 * shows up when the resource is loaded.
 */
package app.dialer.resources;

/**
 * Namespace only: every member is static and the class is abstract, so it is never instantiated.
 */
public abstract class Drawables {

   /**
    * This points to R.drawable.divider, a different resource from Layouts.divider, which points to
    * R.layout.divider. The two fields hold different integers and cannot stand in for each other.
    */
   public static int divider = R.drawable.divider;
   /**
    * The rounded rectangles come in plain, dark, unread and dark unread forms, four separate
    * resources. Callers choose the field from both the theme and the read state; this class offers
    * no mapping from one form to another.
    */
   public static int rounded_rectangle = R.drawable.rounded_rectangle;
   public static int rounded_rectangle_dark = R.drawable.rounded_rectangle_dark;
   public static int rounded_rectangle_unread = R.drawable.rounded_rectangle_unread;
   public static int rounded_rectangle_dark_unread = R.drawable.rounded_rectangle_dark_unread;

   /**
    * Bubble corner and edge shapes. The received and sent forms are separate drawables, so moving
    * a bubble to the other side means choosing the other field rather than mirroring one image.
    */
   public static int corner_arrow_top_left_received = R.drawable.corner_arrow_top_left_received;
   public static int corner_arrow_top_right_sent = R.drawable.corner_arrow_top_right_sent;
   public static int corner_arrow_left_bottom = R.drawable.corner_arrow_left_bottom;
   public static int corner_arrow_right = R.drawable.corner_arrow_right;
   public static int rounded_rect_top_left_received = R.drawable.rounded_rect_top_left_received;
   public static int rounded_rect_top_right_sent = R.drawable.rounded_rect_top_right_sent;

   /**
    * Launcher icon layers, alongside the general vector icons used for navigation, clearing,
    * checking and adding.
    */
   public static int ic_launcher_background = R.drawable.ic_launcher_background;
   public static int ic_launcher_monochrome = R.drawable.ic_launcher_monochrome;
   public static int ic_phone_vector = R.drawable.ic_phone_vector;
   public static int ic_chevron_right_vector = R.drawable.ic_chevron_right_vector;
   public static int ic_chevron_right_unpadded_vector = R.drawable.ic_chevron_right_unpadded_vector;
   public static int ic_chevron_left_vector = R.drawable.ic_chevron_left_vector;
   public static int ic_cross_vector = R.drawable.ic_cross_vector;
   public static int ic_clear_vector = R.drawable.ic_clear_vector;
   public static int ic_check_vector = R.drawable.ic_check_vector;
   public static int ic_people_vector = R.drawable.ic_people_vector;
   public static int ic_plus_vector = R.drawable.ic_plus_vector;
   /**
    * Backgrounds for circles, ripples and pulsing effects. They are resolved like any drawable, so
    * any animation they carry depends on the resource itself, not on this field.
    */
   public static int circle_background = R.drawable.circle_background;
   public static int ripple_background = R.drawable.ripple_background;
   public static int pulsing_background = R.drawable.pulsing_background;
   /**
    * Accept and decline icons, followed by hang-up, person and microphone icons for the call
    * screen.
    */
   public static int ic_call_accept = R.drawable.ic_call_accept;
   public static int ic_call_decline = R.drawable.ic_call_decline;
   public static int ic_phone_down_red_vector = R.drawable.ic_phone_down_red_vector;
   public static int ic_phone_down_vector = R.drawable.ic_phone_down_vector;
   public static int ic_person_vector = R.drawable.ic_person_vector;
   public static int ic_microphone_off_vector = R.drawable.ic_microphone_off_vector;
   public static int circle_button_background_ripple = R.drawable.circle_button_background_ripple;

   /**
    * Icons for call direction, SIM, audio routing and call control actions such as swap, merge,
    * split and pause. The bottom sheet backgrounds have a separate black form, again chosen by
    * field.
    */
   public static int ic_incoming_call_vector = R.drawable.ic_incoming_call_vector;
   public static int ic_outgoing_call_vector = R.drawable.ic_outgoing_call_vector;
   public static int ic_sim_vector = R.drawable.ic_sim_vector;
   public static int pill_background = R.drawable.pill_background;
   public static int ic_people_outline_vector = R.drawable.ic_people_outline_vector;
   public static int ic_dialpad_vector = R.drawable.ic_dialpad_vector;
   public static int ic_volume_up_vector = R.drawable.ic_volume_up_vector;
   public static int ic_volume_down_vector = R.drawable.ic_volume_down_vector;
   public static int ic_call_swap_vector = R.drawable.ic_call_swap_vector;
   public static int ic_headset_vector = R.drawable.ic_headset_vector;
   public static int ic_add_call_vector = R.drawable.ic_add_call_vector;
   public static int class_zero_background = R.drawable.class_zero_background;
   public static int ic_call_merge_vector = R.drawable.ic_call_merge_vector;
   public static int ic_call_split_vector = R.drawable.ic_call_split_vector;
   public static int overscroll_glow = R.drawable.overscroll_glow;
   public static int ic_pause_vector = R.drawable.ic_pause_vector;
   public static int ic_pause_outline_vector = R.drawable.ic_pause_outline_vector;
   public static int ic_check_circle_vector = R.drawable.ic_check_circle_vector;
   public static int bottom_sheet_bg = R.drawable.bottom_sheet_bg;
   public static int bottom_sheet_bg_black = R.drawable.bottom_sheet_bg_black;

   /**
    * ic_phone_one_vector and ic_phone_two_vector are two distinct drawables. Code that picks
    * between them by a number needs its own mapping, since the names carry no index that can be
    * computed.
    */
   public static int ic_phone_one_vector = R.drawable.ic_phone_one_vector;
   public static int ic_phone_two_vector = R.drawable.ic_phone_two_vector;
   public static int ic_phone_green_vector = R.drawable.ic_phone_green_vector;
   public static int ic_simple_phone_vector = R.drawable.ic_simple_phone_vector;
   public static int shortcut_dialpad = R.drawable.shortcut_dialpad;
   public static int ic_bluetooth_audio_vector = R.drawable.ic_bluetooth_audio_vector;
   public static int ic_pause_crossed_vector = R.drawable.ic_pause_crossed_vector;


   /**
    * Navigation bar button icons, one field per action. Adding an action means adding both the
    * drawable resource and a field here.
    */
   public static int navbar_button_icon_dial = R.drawable.navbar_button_icon_dial;
   public static int navbar_button_icon_whatsapp_call = R.drawable.navbar_button_icon_whatsapp_call;
   public static int navbar_button_icon_skype_call = R.drawable.navbar_button_icon_skype_call;
   public static int navbar_button_icon_internet_call = R.drawable.navbar_button_icon_internet_call;
   public static int navbar_button_icon_phone = R.drawable.navbar_button_icon_phone;
   public static int navbar_button_icon_text_message = R.drawable.navbar_button_icon_text_message;

   /**
    * Large button images for the phone screens. Each one is a separate resource with no shared
    * base that tinting or layering could build on.
    */
   public static int phone_big_button_whatsapp_call = R.drawable.phone_big_button_whatsapp_call;
   public static int phone_big_button_search = R.drawable.phone_big_button_search;
   public static int phone_big_button_skype_call = R.drawable.phone_big_button_skype_call;
   public static int phone_big_button_internet_phone_call = R.drawable.phone_big_button_internet_phone_call;
   public static int phone_big_button_phone_call = R.drawable.phone_big_button_phone_call;
   public static int phone_big_button_text_message = R.drawable.phone_big_button_text_message;
   public static int phone_big_button_phone_dial = R.drawable.phone_big_button_phone_dial;
   public static int phone_big_button_sms = R.drawable.phone_big_button_sms;

   /**
    * Swipe image and the two app icon forms. The alternate icon is a separate drawable, not a
    * variant that Android picks by configuration.
    */
   public static int new_message_swipe = R.drawable.new_message_swipe;
   public static int phone_app_icon = R.drawable.phone_app_icon;
   public static int phone_app_alt_icon = R.drawable.phone_app_alt_icon;

   /**
    * Button icons for calling and voicemail.
    */
   public static int phone_button_icon_call = R.drawable.phone_button_icon_call;
   public static int phone_button_icon_voicemail = R.drawable.phone_button_icon_voicemail;

   /**
    * Each call icon has a gray twin stored as its own resource. Changing an icon's look means
    * swapping one id for the other, and both must exist in the resources.
    */
   public static int phone_call_icon = R.drawable.phone_call_icon;
   public static int phone_call_icon_gray = R.drawable.phone_call_icon_gray;
   public static int phone_skype_call_icon = R.drawable.phone_skype_call_icon;
   public static int phone_skype_call_icon_gray = R.drawable.phone_skype_call_icon_gray;
   public static int phone_whatsapp_call_icon = R.drawable.phone_whatsapp_call_icon;
   public static int phone_whatsapp_call_icon_gray = R.drawable.phone_whatsapp_call_icon_gray;


}
