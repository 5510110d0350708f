/*
 * Shows one slider image, or the legal-permission drawable when the item requires it, and forwards
 * taps to the adapter's onItemClick.
 */
package app.productdetail

import app.binding.OrderBannerBinding
import adapters.ImageSliderViewHolder
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SliderAdapterView

class SliderImageHolder(val adapter: SliderAdapter, val imageBinding: OrderBannerBinding): ImageSliderViewHolder(imageBinding) {

    override fun bindItem(data: Any) {
        bindImage(data as SliderAdapterView.Image)
    }

    override fun onPartialBind(payload: List<Any>) {
        // The payload content is ignored and the item is re-read by position. getOrNull returns
        // null for NO_POSITION (-1) or an out-of-range index, which ends the bind.
        val model = adapter.currentList.getOrNull(absoluteAdapterPosition) as? SliderAdapterView.Image ?: return
        bindImage(model)
    }

    fun bindImage(image: SliderAdapterView.Image) = imageBinding.run {

        if(image.legalPermissionRequired){
            imageView.setImageDrawable(R.drawable.legal_permission_18)
        }else{
            imageView.loadImage(image.url)
        }

        // The item is looked up at tap time, so the callback receives whatever sits at this
        // position when tapped.
        imageView.setClickAndDisable { adapter.currentList.getOrNull(absoluteAdapterPosition)?.let { adapter.onItemClick(it) } }
    }
}
