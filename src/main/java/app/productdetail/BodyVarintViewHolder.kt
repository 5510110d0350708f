/*
 * Binds one body variant chip. A full bind sets the text and the state; a partial bind ignores its
 * payload, re-reads the item from the adapter's current list by position and refreshes only the
 * state.
 */
package app.productdetail

import app.binding.TextViewBinding
import app.model6.ProductDetailFeatureItemViewModel
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable

class BodyVarintViewHolder(
    val adapter: BodyVarintAdapter,
    val textBinding: TextViewBinding
) : BindingViewHolder(textBinding) {

    override fun bindItem(item: Any) { val item = item as ProductDetailFeatureItemViewModel
        bindState(item)
        with(textBinding.textView) {
            text = item.name
        }
    }

    override fun onPartialBind(payload: List<Any>) {
        val item = adapter.currentList[absoluteAdapterPosition] as ProductDetailFeatureItemViewModel
        bindState(item)
    }

    fun bindState(item: ProductDetailFeatureItemViewModel) {
        with(textBinding.textView) {
            isEnabled = item.active
            isSelected = item.selected
        }

        // The listener is registered again on every bind, so a recycled chip reports its current
        // item.
        textBinding.textView.setClickAndDisable { adapter.onItemClick(item) }
    }
}
