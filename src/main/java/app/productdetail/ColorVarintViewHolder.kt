package app.productdetail

import app.binding.NetworkImageBinding
import app.model6.ProductDetailFeatureItemViewModel
import app.coupons2.ActionHandler
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable

class ColorVarintViewHolder(
    val adapter: ColorVarintAdapter,
    val imageBinding: NetworkImageBinding
) : BindingViewHolder(imageBinding) {

    override fun bindItem(item: Any) { val item = item as ProductDetailFeatureItemViewModel
        // The image loads only on a full bind. Partial binds update state alone, so the image is
        // not reloaded.
        imageBinding.image.loadUri(item.featureImageValue)
        bindState(item)
    }

    override fun onPartialBind(payload: List<Any>) {
        // The payload is ignored. The item is read from the differ at the holder's current
        // position.
        val item = adapter.differ.currentList[absoluteAdapterPosition] as ProductDetailFeatureItemViewModel
        bindState(item)
    }

    fun bindState(item: ProductDetailFeatureItemViewModel) {
        with(imageBinding.image) {
            isEnabled = item.isActiveValue
            isSelected = item.selectedValue
        }
        imageBinding.image.setClickAndDisable(ActionHandler(3, adapter, item))
    }
}
