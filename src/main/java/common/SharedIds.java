package common;

import app.dialer.resources.R;

/** Holder of the shared R.id ids; non-final statics like the holders in app.dialer.resources. */
public abstract class SharedIds {
    public static int shared_base_activity_fragments_container = R.id.shared_base_activity_fragments_container;
    public static int shared_selector_fragment_additional_component_panel = R.id.shared_selector_fragment_additional_component_panel;
    public static int shared_selector_fragment_list_item_title = R.id.shared_selector_fragment_list_item_title;
    public static int shared_selector_fragment_list_item_description = R.id.shared_selector_fragment_list_item_description;
    public static int shared_selector_fragment_list_item_image = R.id.shared_selector_fragment_list_item_image;
    public static int shared_selector_fragment_list_item_delete_icon = R.id.shared_selector_fragment_list_item_delete_icon;
}
