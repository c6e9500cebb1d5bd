/*
 * Mirrors Android dimension resource identifiers from the generated R.dimen class into static
 * fields, so other code can name a margin, text size, corner radius or component size through this
 * class. Each field is an integer handle copied from R when the class is first initialized, not a
 * measured length. Turning one into pixels takes a Resources call such as getDimension or
 * getDimensionPixelSize with that handle, and the length it returns can vary with the device
 * configuration.
 */
package app.dialer.resources;

/**
 * Abstract and holding only static members, so it serves as a namespace and is never instantiated.
 * The fields are not final, so they are not constant expressions: the compiler does not inline
 * them, reading one triggers this class's initialization, and none can be used as a case label in
 * a switch.
 */
public abstract class Dimens {

   /**
    * General-purpose margins, ordered loosely by name rather than by size. The int is only a
    * lookup key, so comparing two fields numerically says nothing about which margin is larger.
    */
   public static int activity_margin = R.dimen.activity_margin;
   public static int section_margin = R.dimen.section_margin;
   public static int small_margin = R.dimen.small_margin;
   public static int smaller_margin = R.dimen.smaller_margin;
   public static int medium_margin = R.dimen.medium_margin;
   public static int normal_margin = R.dimen.normal_margin;
   public static int big_margin = R.dimen.big_margin;
   public static int bigger_margin = R.dimen.bigger_margin;
   public static int tiny_margin = R.dimen.tiny_margin;

   /**
    * Text sizes. Resources.getDimension returns them already converted to pixels, so passing the
    * result to TextView.setTextSize needs the pixel unit argument; the single-argument form treats
    * its value as scaled pixels and would scale it a second time.
    */
   public static int extra_big_text_size = R.dimen.extra_big_text_size;
   public static int big_text_size = R.dimen.big_text_size;
   public static int bigger_text_size = R.dimen.bigger_text_size;
   public static int medium_text_size = R.dimen.medium_text_size;
   public static int normal_text_size = R.dimen.normal_text_size;
   public static int small_text_size = R.dimen.small_text_size;
   public static int smaller_text_size = R.dimen.smaller_text_size;
   public static int tiny_text_size = R.dimen.tiny_text_size;

   /**
    * Corner radii for rounded shapes, kept apart from the margins even though both resolve to
    * plain lengths.
    */
   public static int rounded_corner_radius_small = R.dimen.rounded_corner_radius_small;
   public static int rounded_corner_radius_big = R.dimen.rounded_corner_radius_big;

   /**
    * Row height for the color picker items. It is a resource id like the others, so its pixel
    * value still comes from a Resources call.
    */
   public static int colorpicker_items_height = R.dimen.colorpicker_items_height;


   /**
    * Sizes tied to specific screens and widgets: call and notification buttons, the dialpad,
    * lists, dialogs, pickers and sheets. getDimensionPixelSize rounds to a whole pixel and keeps
    * any non-zero size at least one pixel, which matters for small entries such as divider_height.
    */
   public static int one_dp = R.dimen.one_dp;
   public static int actionbar_text_size = R.dimen.actionbar_text_size;
   public static int middle_text_size = R.dimen.middle_text_size;
   public static int caller_name_text_size = R.dimen.caller_name_text_size;
   public static int call_status_text_size = R.dimen.call_status_text_size;
   public static int call_notification_button_size = R.dimen.call_notification_button_size;
   public static int incoming_call_button_size = R.dimen.incoming_call_button_size;
   public static int incoming_call_avatar_size = R.dimen.incoming_call_avatar_size;
   public static int incoming_call_arrow_size = R.dimen.incoming_call_arrow_size;
   public static int label_start_margin = R.dimen.label_start_margin;
   public static int settings_label_start_margin = R.dimen.settings_label_start_margin;
   public static int secondary_fab_bottom_margin = R.dimen.secondary_fab_bottom_margin;
   public static int dialpad_button_size = R.dimen.dialpad_button_size;
   public static int dialpad_button_size_small = R.dimen.dialpad_button_size_small;
   public static int dialpad_text_size = R.dimen.dialpad_text_size;
   public static int dialpad_letters_text_size = R.dimen.dialpad_letters_text_size;
   public static int normal_icon_size = R.dimen.normal_icon_size;
   public static int cab_item_min_width = R.dimen.cab_item_min_width;
   public static int min_row_height = R.dimen.min_row_height;
   public static int divider_height = R.dimen.divider_height;
   public static int simple_list_item_height = R.dimen.simple_list_item_height;
   public static int list_avatar_size = R.dimen.list_avatar_size;
   public static int selection_check_size = R.dimen.selection_check_size;
   public static int fab_size = R.dimen.fab_size;
   public static int popup_menu_elevation = R.dimen.popup_menu_elevation;
   public static int fingerprint_icon_size = R.dimen.fingerprint_icon_size;
   public static int breadcrumbs_layout_height = R.dimen.breadcrumbs_layout_height;
   public static int dragselect_hotspot_height = R.dimen.dragselect_hotspot_height;
   public static int material_dialog_corner_radius = R.dimen.material_dialog_corner_radius;
   public static int bottom_sheet_corner_radius = R.dimen.bottom_sheet_corner_radius;
   public static int color_sample_size = R.dimen.color_sample_size;
   public static int cab_popup_menu_min_width = R.dimen.cab_popup_menu_min_width;
   public static int shortcut_size = R.dimen.shortcut_size;
   public static int line_color_picker_height = R.dimen.line_color_picker_height;
   public static int colorpicker_hue_width = R.dimen.colorpicker_hue_width;
   public static int material_button_corner_radius = R.dimen.material_button_corner_radius;
   public static int line_color_picker_margin = R.dimen.line_color_picker_margin;
   public static int colorpicker_color_width = R.dimen.colorpicker_color_width;
   public static int colorpicker_size = R.dimen.colorpicker_size;
   public static int line_color_picker_app_icon_size = R.dimen.line_color_picker_app_icon_size;
   /**
    * Row weight entries stored as dimension resources. They are still read through the dimension
    * API, and getDimension returns a float, whereas the pixel-size variants round the value.
    */
   public static int phone_dial_fragment_number_row_weigth = R.dimen.phone_dial_fragment_number_row_weigth;
   public static int phone_dial_fragment_other_row_weigth = R.dimen.phone_dial_fragment_other_row_weigth;
   public static int phone_dial_fragment_text_size = R.dimen.phone_dial_fragment_text_size;
   public static int social_logo = R.dimen.social_logo;
   /**
    * Icon and picker sizes in the same form. Each one is resolved separately, so changing a value
    * in the resources needs no change here.
    */
   public static int file_picker_icon_size = R.dimen.file_picker_icon_size;
   public static int top_shadow_height = R.dimen.top_shadow_height;
   public static int colorpicker_size_with_padding = R.dimen.colorpicker_size_with_padding;
   public static int widget_colorpicker_size = R.dimen.widget_colorpicker_size;
}
