package app.gallery.media

import androidx.recyclerview.widget.RecyclerView
import app.flow.BucketMedia
import app.ui.binding.MultiKindBinding
import com.google.android.material.card.MaterialCardView

/**
 * A gallery image cell: first is its card, second its image.
 */
class MediaViewHolder(val adapter: MediaAdapter, val binding: MultiKindBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The card shows whether the media is selected. */
    fun bind(item: BucketMedia) {
        (binding.first as MaterialCardView).isChecked = item.isChecked
    }
}
