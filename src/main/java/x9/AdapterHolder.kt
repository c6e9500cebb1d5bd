package x9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import com.simplemobiletools.commons.models.SimpleListItem

/** The rows of a SimpleListFragment: icon, text and a mark on the selected item; a click hands the item to [listener]. */
class AdapterHolder(private val activity: FragmentActivity, private val listener: (Any?) -> Any?) :
    ListAdapter<SimpleListItem, AdapterHolder.Row>(Diff) {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(activity).inflate(Layouts.item_simple_list, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        val icon = view.requireViewById<ImageView>(Ids.bottom_sheet_item_icon)
        icon.setImageResource(item.g)
        icon.visibility = if (item.g == 0) View.GONE else View.VISIBLE
        view.requireViewById<TextView>(Ids.bottom_sheet_item_title).text = item.h
        view.requireViewById<View>(Ids.bottom_sheet_selected_icon).visibility = if (item.i) View.VISIBLE else View.INVISIBLE
        view.setOnClickListener { listener(item) }
    }

    private object Diff : DiffUtil.ItemCallback<SimpleListItem>() {
        override fun areItemsTheSame(oldItem: SimpleListItem, newItem: SimpleListItem) = oldItem.c == newItem.c

        override fun areContentsTheSame(oldItem: SimpleListItem, newItem: SimpleListItem) =
            oldItem.h == newItem.h && oldItem.g == newItem.g && oldItem.i == newItem.i
    }
}
