package app.diff

/** RecyclerView list diff (DiffUtil.ItemCallback) under the name these adapters import. */
typealias ItemConfig<T> = androidx.recyclerview.widget.DiffUtil.ItemCallback<T>
