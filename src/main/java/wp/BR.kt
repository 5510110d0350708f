package wp

/** RecyclerView.OnScrollListener under the short name these list classes use. */
typealias BR = androidx.recyclerview.widget.RecyclerView.OnScrollListener
