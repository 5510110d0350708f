/*
 * Binds one product card with an add-to-collection button whose enabled state and label follow the
 * product's flagged value.
 */
package app.collection.list

import app.binding.ListItemCollectionNewProductBinding
import app.model6.ProductViewModel
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R

class NewProductHolder(
    val adapter: NewProductAdapter,
    private val binding: ListItemCollectionNewProductBinding
) : BaseViewHolder(binding.root, 0) {
    override fun bindItem(item: Any) {
        bindData(item as ProductViewModel)
    }

    override fun onPartialBind(payload: List<Any>) {
        // Only the first payload entry is checked; on a match the button is refreshed from the
        // adapter's current item without binding the product view again.
        if (payload.getOrNull(0) == "UPDATE_BUTTON") {
            val isAdded = (adapter.items[this@NewProductHolder.bindingAdapterPosition] as ProductViewModel).flagged
            binding.btnAddCollection.isEnabled = !isAdded
            binding.btnAddCollection.setText(if (isAdded) R.string.collection_added else R.string.collection_add)
        }
    }

    fun bindData(data: ProductViewModel) {
        binding.productItemView.bindProduct(data, NewProductAdapter.viewConfig)
        val isAdded = data.flagged
        binding.btnAddCollection.isEnabled = !isAdded
        binding.btnAddCollection.setText(if (isAdded) R.string.collection_added else R.string.collection_add)
        binding.btnAddCollection.setClickAndDisable {
            // The position is read at click time, so it reflects any inserts made after this bind.
            adapter.onAddClick(data, this@NewProductHolder.bindingAdapterPosition)
        }
        binding.root.setClickAndDisable {
            adapter.onItemClick(data)
        }
    }

}
