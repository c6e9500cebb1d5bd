/*
 * Keeps the current list in items. submitList computes a DiffUtil diff against it synchronously,
 * swaps in the new list, then dispatches the changes so RecyclerView updates only the rows that
 * differ. Each bind looks up the row's views by id and attaches a click listener carrying that
 * row's item.
 */
package app.phone.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.ui.callback.CallbackAdapter
import com.simplemobiletools.commons.models.SimpleListItem

/**
 * The rows of a SimpleListFragment: icon, text and a mark on the selected item; a click hands the
 * item to [listener]. New lists are diffed with CallbackAdapter's item and content comparisons,
 * and the updates reach this adapter through its list-update callbacks.
 */
class SimpleListAdapter(private val activity: FragmentActivity, private val listener: (Any?) -> Any?) :
    RecyclerView.Adapter<SimpleListAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    private var items: List<SimpleListItem> = emptyList()

    fun submitList(list: List<SimpleListItem>) {
        /**
         * The comparisons see the old items captured here and the new list, so this must be built
         * before items is replaced.
         */
        val compare = CallbackAdapter(0, AsyncListDiffCallback(items, list))
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size

            override fun getNewListSize() = list.size

            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = compare.areItemsTheSame(oldPosition, newPosition)

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = compare.areContentsTheSame(oldPosition, newPosition)
        })
        /**
         * Assigned after calculateDiff, whose old-list size reads items, and before dispatch, so
         * getItemCount already reports the new size when the notifications arrive.
         */
        items = list
        diff.dispatchUpdatesTo(CallbackAdapter(0, adapter.AdapterHolder(this)))
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(activity).inflate(Layouts.item_simple_list, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        val view = holder.itemView
        val icon = view.requireViewById<ImageView>(Ids.bottom_sheet_item_icon)
        icon.setImageResource(item.g)
        // When g is 0 the icon view is set GONE, so the title takes its space.
        icon.visibility = if (item.g == 0) View.GONE else View.VISIBLE
        view.requireViewById<TextView>(Ids.bottom_sheet_item_title).text = item.h
        // INVISIBLE, not GONE, keeps the mark's space, so titles line up whether or not i is set.
        view.requireViewById<View>(Ids.bottom_sheet_selected_icon).visibility = if (item.i) View.VISIBLE else View.INVISIBLE
        view.setOnClickListener { listener(item) }
    }
}
