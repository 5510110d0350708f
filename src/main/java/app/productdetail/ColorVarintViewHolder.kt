/*
 * Binds one colour variant chip. A full bind loads the feature image and applies the state, while
 * a partial bind ignores its payload, re-reads the item from the adapter's current list at this
 * holder's position and reapplies only the enabled, selected and click state.
 */
package app.productdetail

import app.binding.NetworkImageBinding
import app.model6.ProductDetailFeatureItemViewModel
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable

class ColorVarintViewHolder(
    val adapter: ColorVarintAdapter,
    val imageBinding: NetworkImageBinding
) : BindingViewHolder(imageBinding) {

    override fun bindItem(item: Any) { val item = item as ProductDetailFeatureItemViewModel
        imageBinding.image.loadUri(item.featureImage)
        bindState(item)
    }

    override fun onPartialBind(payload: List<Any>) {
        val item = adapter.currentList[absoluteAdapterPosition] as ProductDetailFeatureItemViewModel
        bindState(item)
    }

    fun bindState(item: ProductDetailFeatureItemViewModel) {
        with(imageBinding.image) {
            isEnabled = item.active
            isSelected = item.selected
        }
        imageBinding.image.setClickAndDisable { adapter.onItemClick(item) }
    }
}
