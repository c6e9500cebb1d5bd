package adapter

import androidx.recyclerview.widget.RecyclerView

/** Stand-in for RecyclerView's AdapterListUpdateCallback (its adapter field is private there): the adapter list updates go to. */
class AdapterHolder(@JvmField val adapter: RecyclerView.Adapter<*>)
