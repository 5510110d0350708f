package wp

/** RecyclerView.OnItemTouchListener under the short name these list classes use. */
typealias BQ = androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
