/*
 * Draws one product group: its header, the products chosen so far and an edit control. The header
 * action and the edit control both dispatch the same action with this holder and the group.
 */
package app.checkout.additionalproducts

import androidx.core.view.isVisible
import app.actions.DispatchAction
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import app.ui3.setClickAndDisable
import layouts.ListItemAdditionalProductGroupBinding
import app.helper.AppHelpers
import app.ui2.BindingViewHolder

class AdditionalProductGroupViewHolder(val binding: ListItemAdditionalProductGroupBinding) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        val group = item as AdditionalProductsModel

        bindGroup(group)
    }

    fun bindGroup(data: AdditionalProductsModel) {
        // Only products with a positive quantity count as chosen. For example, quantities 0, 2 and
        // 1 leave two items.
        val zeroRemoved = data.additionalProducts.filter { it.quantity > 0 }

        binding.run {
            groupView.bind(data.productInfo) {
                DispatchAction(2, this@AdditionalProductGroupViewHolder, data).invoke()
            }
            // The add button and the edit control never show together: add appears only when
            // nothing is chosen, edit only when something is.
            groupView.setAddVisibility(zeroRemoved.isEmpty())
            additionalProductView.setItems(AppHelpers.toProductItems(zeroRemoved))
            editGroup.isVisible = zeroRemoved.isNotEmpty()

            editGroup.setClickAndDisable {
                DispatchAction(2, this@AdditionalProductGroupViewHolder, data).invoke()
            }
        }
    }
}
