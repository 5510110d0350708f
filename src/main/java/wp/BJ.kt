package wp

/** RecyclerView.ItemDecoration under the short name these decorations extend. */
typealias BJ = androidx.recyclerview.widget.RecyclerView.ItemDecoration
