package wp

/** RecyclerView.ItemDecoration under the short name these list classes use. */
typealias ItemDecorationBase = androidx.recyclerview.widget.RecyclerView.ItemDecoration
