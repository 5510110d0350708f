package app.recycler

/** RecyclerView.ItemDecoration under the name these screens import. */
typealias RecyclerDecoration = androidx.recyclerview.widget.RecyclerView.ItemDecoration
