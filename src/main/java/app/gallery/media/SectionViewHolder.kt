package app.gallery.media

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextHolder

/**
 * A day header between gallery images.
 */
class SectionViewHolder(val binding: SingleTextHolder) : RecyclerView.ViewHolder(binding.rootView)
