package recycler

/** RecyclerView.ItemDecoration under the name these list classes import. */
typealias BaseItemDecoration = androidx.recyclerview.widget.RecyclerView.ItemDecoration
