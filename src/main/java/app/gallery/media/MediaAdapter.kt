/*
 * Shows TimedValue entries as two row kinds: BucketMedia tiles with a loaded image and a debounced
 * click that reports the item, and DateSection headers with a date text. getItemViewType maps each
 * entry to a layout id, and onCreateViewHolder inflates by that id. A bind carrying payloads only
 * refreshes media rows for "UPDATE".
 */
package app.gallery.media

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.basket.ItemDiffCallback
import app.lists.ProviderFactory
import app.ui.binding.MultiKindBinding
import app.ui.binding.SingleTextHolder
import app.ui.extensions.setDebouncedClick
import coil.load
import com.rallemex.rallemex.R
import app.flow.BucketMedia
import app.flow.DateSection
import app.flow.TimedValue
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

class MediaAdapter(
    val onItemClick: (BucketMedia) -> Unit
) : ListAdapter<TimedValue, RecyclerView.ViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<TimedValue>) {

    val spanLookup = lazy(ProviderFactory(9))

    /** A tap on [media]'s tile. */
    fun onItemClicked(media: BucketMedia) = onItemClick(media)

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position or an entry of neither kind gives 0, which onCreateViewHolder
        // turns into a section header.
        return when (currentList.getOrNull(position)) {
            is BucketMedia -> R.layout.libraries_list_item_gallery_media
            is DateSection -> R.layout.libraries_list_item_gallery_section
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type, not the view type, picks the branch. The casts below throw if the item
        // at this position is of the other kind.
        if (holder is MediaViewHolder) {
            val item = getItem(position) as BucketMedia

            holder.bind(item)
            (holder.binding.second as ShapeableImageView).load(item.realPath)
            (holder.binding.first as MaterialCardView).setDebouncedClick { onItemClick.invoke(item) }

        } else if (holder is SectionViewHolder) {
            val item = getItem(position) as DateSection
            holder.binding.rootView.text = item.visualDate
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.libraries_list_item_gallery_media -> {
                val view = inflater.inflate(R.layout.libraries_list_item_gallery_media, parent, false)
                // A child missing from the inflated layout fails here with its resource name,
                // rather than as a later null cast.
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.card)
                    )
                val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                    )
                val binding = MultiKindBinding(view as ConstraintLayout, card, image, 0)

                MediaViewHolder(this, binding)
            }

            // Every other view type is shown as a section header
            else -> {
                // The inflated root itself must be a TextView, or the cast below throws.
                val view = inflater.inflate(R.layout.libraries_list_item_gallery_section, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = SingleTextHolder(view as TextView, 0)

                SectionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, this falls back to the full bind, which also reloads the image and
        // resets the click.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        if (holder is MediaViewHolder) {
            val item = getItem(position) as BucketMedia

            // Only holder.bind runs here, so the image and click stay as they are. Other payloads
            // and section holders change nothing.
            val update = payloads.contains("UPDATE")
            if (update) holder.bind(item)
        }
    }

    companion object {
        /**
         * Every adapter instance shares this one callback, cast to an item callback for TimedValue
         * in the constructor.
         */
        val DIFF_CALLBACK = ItemDiffCallback(16)
    }

}
