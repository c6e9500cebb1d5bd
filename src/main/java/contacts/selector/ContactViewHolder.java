/*
 * Keeps direct references to one contact row's subviews so the adapter avoids repeated lookups.
 * The constructor stores the holder as the root view's tag, which is how a recycled view gets its
 * holder back. bindViews must run once before the view fields are used, and letterIcon is filled
 * in by the adapter.
 */
package contacts.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import common.SharedIds;

public class ContactViewHolder {
    public final View rootView;
    public TextView titleView;
    public TextView descriptionView;
    public SimpleDraweeView imageView;
    public ImageView deleteIcon;
    public ImageView favoriteIcon;
    public ViewDrawable letterIcon;

    public ContactViewHolder(View rootView) {
        rootView.setTag(this);
        this.rootView = rootView;
    }

    /**
     * Each lookup searches the row by a shared ID, and a missing ID leaves that field null.
     */
    public void bindViews() {
        int idx = SharedIds.shared_selector_fragment_list_item_title;
        titleView = this.rootView.findViewById(idx);
        int idx2 = SharedIds.shared_selector_fragment_list_item_description;
        descriptionView = this.rootView.findViewById(idx2);
        int idx3 = SharedIds.shared_selector_fragment_list_item_image;
        imageView = this.rootView.findViewById(idx3);
        int idx4 = SharedIds.shared_selector_fragment_list_item_delete_icon;
        deleteIcon = this.rootView.findViewById(idx4);
        int idx5 = SharedIds.shared_selector_fragment_list_item_favorite_icon;
        favoriteIcon = this.rootView.findViewById(idx5);
    }
}
