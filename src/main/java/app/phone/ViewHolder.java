/*
 * Caches one call-log row's views and its bound entry. CallLogAdapter creates the holder in
 * newView and reads it back from the view tag in bindView.
 */
package app.phone;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewHolder {
    public CallLogEntry entry;
    public TextView title;
    public TextView description;
    public SimpleDraweeView image;
    public ImageView deleteIcon;
}
