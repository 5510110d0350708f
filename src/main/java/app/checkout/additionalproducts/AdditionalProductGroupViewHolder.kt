package app.checkout.additionalproducts

import androidx.core.view.isVisible
import app.actions.CartAction
import app.actions.CartActions
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import app.ui3.setClickAndDisable
import layouts.ListItemAdditionalProductGroupBinding
import mapping.toProductItems
import app.ui2.BindingViewHolder

class AdditionalProductGroupViewHolder(val binding: ListItemAdditionalProductGroupBinding) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        val group = item as AdditionalProductsModel

        bindGroup(group)
    }

    fun bindGroup(data: AdditionalProductsModel) {
        // Products with zero quantity are dropped before display; when none remain, the group
        // shows its empty state and the edit button is hidden.
        val zeroRemoved = data.products.filter { it.quantityValue > 0 }

        binding.run {
            groupView.setup(data.productInfoValue) {
                CartActions.dispatch(CartAction.AdditionalProductAction.ChangeSelection(data))
            }
            groupView.setEmpty(zeroRemoved.isEmpty())
            additionalProductView.setItems(zeroRemoved.toProductItems())
            editGroup.isVisible = zeroRemoved.isNotEmpty()

            // The action carries the whole group, including zero-quantity products, not the
            // filtered list.
            editGroup.setClickAndDisable {
                CartActions.dispatch(CartAction.AdditionalProductAction.ShowAdditionalProductSelection(data))
            }
        }
    }
}
