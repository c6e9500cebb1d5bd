/*
 * Binds call-log cursor rows to list-item views. newView inflates the row layout, stores a
 * ViewHolder in the view's tag and binds it, while bindView reuses that tag for recycled rows.
 * Both paths go through bindEntry with a CallLogEntry read from the cursor's current row. getView
 * wraps the CursorAdapter result and colours rows alternately by position. fragmentRef is not set
 * by the constructor and must be assigned before any row is bound, because bindEntry dereferences
 * it.
 */
package app.phone;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.seldelin.phone.fragments.PhoneCallLogFragment;
import com.seldelin.shared.BaseApplication;

import shared.ColorRes;
import shared.LayoutRes;
import common.SharedIds;

import java.lang.ref.WeakReference;

public final class CallLogAdapter extends CursorAdapter {

    /**
     * Weak, so the adapter does not keep the fragment alive.
     */
    public WeakReference<PhoneCallLogFragment> fragmentRef;

    public final void bindEntry(View view, ViewHolder holder, CallLogEntry entry) {
        holder.entry = entry;

        // Hide delete icon
        holder.deleteIcon.setVisibility(View.GONE);

        // A callId of -1 marks a row with nothing to show, so its three views are hidden and the
        // rest is skipped. Visibility is set explicitly in both branches because a recycled view
        // keeps whatever state its previous row left.
        if (entry.callId == -1) {
            holder.title.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            return;
        }

        holder.title.setVisibility(View.VISIBLE);
        holder.description.setVisibility(View.VISIBLE);
        holder.image.setVisibility(View.VISIBLE);

        PhoneCallLogFragment fragment = fragmentRef.get();
        holder.title.setText(entry.displayName);
        holder.description.setText(entry.number);
        holder.image.setImageURI(entry.photoUri);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with a null parent, so the view is not attached here; the adapter's caller adds
        // it to the list.
        View view = LayoutInflater.from(context).inflate(LayoutRes.shared_selector_fragment_list_item, null);

        CallLogEntry entry = CallLogEntry.fromCursor(cursor);
        ViewHolder holder = new ViewHolder();
        // The tag lets bindView find the same holder later without repeating the findViewById
        // lookups.
        view.setTag(holder);

        holder.title = view.findViewById(SharedIds.shared_selector_fragment_list_item_title);
        holder.description = view.findViewById(SharedIds.shared_selector_fragment_list_item_description);
        holder.image = view.findViewById(SharedIds.shared_selector_fragment_list_item_image);
        holder.deleteIcon = view.findViewById(SharedIds.shared_selector_fragment_list_item_delete_icon);

        bindEntry(view, holder, entry);
        return view;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        CallLogEntry fromCursor = CallLogEntry.fromCursor(cursor);
        ViewHolder holder = (ViewHolder) view.getTag();
        bindEntry(view, holder, fromCursor);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Even positions get the list_item_even colour and odd ones the application's tint colour;
        // position 3 gives 3 % 2 == 1 and so the tint. The colour is set on every call because a
        // recycled convertView may carry the other one.
        if ((position % 2) == 0) {
            view.setBackgroundColor(BaseApplication.instance.getResources().getColor(ColorRes.list_item_even));
        } else {
            view.setBackgroundColor(BaseApplication.tintColor);
        }

        return view;
    }

    public CallLogAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }
}
