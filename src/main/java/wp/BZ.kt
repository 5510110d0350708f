package wp

/** RecyclerView.State under the short name these decorations take. */
typealias BZ = androidx.recyclerview.widget.RecyclerView.State
