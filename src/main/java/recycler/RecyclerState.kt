package recycler

/** RecyclerView.State under the name these list classes import. */
typealias RecyclerState = androidx.recyclerview.widget.RecyclerView.State
