package app.crop3

import app.binding.SeeAllBinding
import app.crop.CropViewItem
import app.ui2.BindingViewHolder
import app.ui3.DimensionUtils
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.ui.crop.ThumbnailImageView
import listeners.ImageLoadListener

class CropItemViewHolder(
    val adapter: CropItemAdapter, val binding: SeeAllBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any): Unit = with(binding) { val data = item as CropViewItem
        (binding.thumbImage as ThumbnailImageView).setAspectRatio(data.aspectRatio.toFloat())
        // Selection comes from the adapter, so a recycled holder shows the correct highlight after
        // rebinding.
        root.isSelected = bindingAdapterPosition == adapter.selectedPosition
        loadImage(data)
        root.setClickAndDisable { adapter.callbacks(bindingAdapterPosition) }
        // A position queued when the adapter was created is clicked once, on its first bind. It is
        // cleared first so that later rebinds don't click again.
        if (adapter.pendingPosition == bindingAdapterPosition) {
            adapter.pendingPosition = null
            root.performClick()
        }
    }

    override fun onPartialBind(payload: List<Any>) {
        val item = payload[0] as? CropViewItem
        when {
            // An "UNSELECTED" payload only clears the highlight and reloads the thumbnail from the
            // current list item.
            payload[0] == "UNSELECTED" -> {
                val current = adapter.currentList[bindingAdapterPosition] as CropViewItem
                binding.root.isSelected = false
                loadImage(current)
            }
            // A CropViewItem payload is applied only to the selected holder. It updates the aspect
            // ratio and matrix without reloading the image.
            item != null && adapter.selectedPosition == bindingAdapterPosition -> {
                with(binding.thumbImage as ThumbnailImageView) {
                    setAspectRatio(item.aspectRatio.toFloat())
                    item.setupImageMatrix(this)
                }
            }
        }
    }

    private fun loadImage(data: CropViewItem) {
        val thumbImage = binding.thumbImage as ThumbnailImageView
        val imagePath = data.imagePath
        val imageLoader = xh.A.a(thumbImage.context)
        val request = xr.H(thumbImage.context)
        request.c = imagePath
        request.c(thumbImage)
        request.h = xv.D.a
        // Thumbnails are requested as a 48dp square, converted to pixels.
        val width = DimensionUtils.dpToPx(48)
        val height = DimensionUtils.dpToPx(48)
        request.u = hg.F.o(xs.F(xs.A(width), xs.A(height)))
        request.b()
        request.e = ImageLoadListener(20, this, data)
        imageLoader.b(request.a())
    }
}
