/*
 * Draws one thumbnail: a border view shown only for the selected ExtraItem, and an image clipped
 * to the root's background outline.
 */
package app.common.keys

import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.ui2.BaseViewHolder
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.corev2.widget.NetworkImageView
import app.ui.binding.MultiKindBinding
import app.ui3.ViewExtensions

class ExtraThumbnailViewHolder(
    private val parentAdapter: ExtraThumbnailAdapter,
    private val binding: MultiKindBinding
) : BaseViewHolder(binding.root as FrameLayout, 0) {

    override fun bindItem(data: Any) {
        data as ExtraItem

        bindThumbnail(data)
    }

    fun bindThumbnail(data: ExtraItem) {
        binding.apply {

            val border = first as View
            val image = second as NetworkImageView

            border.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            image.loadUri(data.imageUrl)

            // The listener is set again on every bind and reads bindingAdapterPosition at tap
            // time, so it reports the row's current position.
            ViewExtensions.setSafeClickListener(image) {
                parentAdapter.onThumbnailClick.invoke(bindingAdapterPosition)
            }
        }
    }

    init {
        (binding.root as FrameLayout).apply {
            // Clipping to the background outline makes the image follow the background's shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
    }
}
