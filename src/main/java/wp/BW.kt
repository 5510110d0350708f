package wp

/** RecyclerView.SmoothScroller.Action under the short name these list classes use. */
typealias BW = androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action
