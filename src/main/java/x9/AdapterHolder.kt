package x9

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.simplemobiletools.commons.models.SimpleListItem

/** The bottom-sheet list's adapter: one row per item, showing its text; a click hands the item to [listener]. */
class AdapterHolder(private val activity: FragmentActivity, private val listener: (Any?) -> Any?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<SimpleListItem> = emptyList()

    fun submitList(list: List<SimpleListItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(activity)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.h
        holder.itemView.setOnClickListener { listener(item) }
    }
}
