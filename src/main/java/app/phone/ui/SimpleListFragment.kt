package app.phone.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.tasks.DispatchFunction
import app.ui.bottomsheet.BottomSheetDialogBase
import app.ui.ListFragmentState
import com.simplemobiletools.commons.models.SimpleListItem

class SimpleListFragment : BottomSheetDialogBase() {
  var listState: ListFragmentState? = null

  override fun populateContent(parent: ViewGroup) {
    // layoutInflater creates the inflater once and caches it for later calls.
    val inflater = layoutInflater
    val layout =
      inflater.inflate(
        Layouts.layout_simple_recycler_view,
        parent,
        false,
      )
    parent.addView(layout)

    // The arguments must hold a "data" parcelable array. If it is absent, this throws.
    val data = arguments?.getParcelableArray("data")!!.map { it as SimpleListItem }
    getOrCreateAdapter().submitList(data.toList())
  }

  fun getOrCreateAdapter(): SimpleListAdapter {
    // The existing adapter is reused so repeated calls do not reset the list. If the view is null, a new
    // adapter is returned but never attached.
    val recyclerView = view?.findViewById<RecyclerView>(Ids.recycler_view)
    var listAdapter = recyclerView?.adapter as? SimpleListAdapter
    if (listAdapter == null) {
      val activity = requireActivity()
      val listener = DispatchFunction(4, this)
      listAdapter = SimpleListAdapter(activity, listener)
      recyclerView?.adapter = listAdapter
    }
    return listAdapter
  }
}
