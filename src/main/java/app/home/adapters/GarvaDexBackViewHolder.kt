package app.home.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding2

/**
 * The gift finder's "back" row: one label; a click on it goes back through the adapter's listener.
 */
class GarvaDexBackViewHolder(val adapter: GarvaDexBackAdapter, val binding: LinearTextBinding2) :
    RecyclerView.ViewHolder(binding.root)
