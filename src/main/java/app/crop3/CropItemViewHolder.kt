/*
 * Binds one crop thumbnail row. It sizes the thumbnail to the item's aspect ratio, marks the
 * selected row, loads the image with Coil and forwards clicks to the adapter's callbacks. A full
 * bind reloads the image. A partial bind either clears the selection or updates the selected row's
 * aspect ratio and matrix without reloading.
 */
package app.crop3

import app.binding.SeeAllBinding
import app.crop.CropViewItem
import app.ui2.BindingViewHolder
import app.ui3.DimensionUtils
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.ui.crop.ThumbnailImageView
import listeners.ImageLoadListener
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Precision

class CropItemViewHolder(
    val adapter: CropItemAdapter, val binding: SeeAllBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any): Unit = with(binding) { val data = item as CropViewItem
        (binding.content as ThumbnailImageView).aspectRatio = data.aspectRatio.toFloat()
        root.isSelected = bindingAdapterPosition == adapter.selectedPosition
        loadImage(data)
        root.setClickAndDisable { adapter.callbacks(bindingAdapterPosition) }
        if (adapter.pendingPosition == bindingAdapterPosition) {
            // Cleared before the click so that a later rebind of this row does not click again.
            adapter.pendingPosition = null
            root.performClick()
        }
    }

    override fun onPartialBind(payload: List<Any>) {
        // Only the first payload is read, and an empty payload list throws.
        val item = payload[0] as? CropViewItem
        when {
            payload[0] == "UNSELECTED" -> {
                val current = adapter.currentList[bindingAdapterPosition] as CropViewItem
                binding.root.isSelected = false
                loadImage(current)
            }
            // A CropViewItem payload updates only the currently selected row. Other rows ignore
            // it.
            item != null && adapter.selectedPosition == bindingAdapterPosition -> {
                with(binding.content as ThumbnailImageView) {
                    aspectRatio = item.aspectRatio.toFloat()
                    item.setupImageMatrix(this)
                }
            }
        }
    }

    private fun loadImage(data: CropViewItem) {
        val thumbImage = binding.content as ThumbnailImageView
        val imagePath = data.image
        val imageLoader = thumbImage.context.imageLoader
        val request = ImageRequest.Builder(thumbImage.context)
        request.data(imagePath)
        request.target(thumbImage)
        // With exact precision and a 48 dp square size, the image is decoded at that size rather
        // than a larger one.
        request.precision(Precision.EXACT)
        val width = DimensionUtils.dpToPx(48)
        val height = DimensionUtils.dpToPx(48)
        request.size(width, height)
        request.listener(ImageLoadListener(20, this, data))
        imageLoader.enqueue(request.build())
    }
}
