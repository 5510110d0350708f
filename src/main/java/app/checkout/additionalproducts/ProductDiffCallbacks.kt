/*
 * Holds the diff rules for the two list adapters: itemDiff for product rows and groupDiff for
 * group rows. Each rule casts its items to one model type, so using it on a list of the other type
 * throws ClassCastException.
 */
package app.checkout.additionalproducts

import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

class ProductDiffCallbacks {
    companion object {
        val itemDiff = object : ItemConfig<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductModel).id == (newItem as AdditionalProductModel).id

            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductModel).quantity == (newItem as AdditionalProductModel).quantity
                        && oldItem.initialQuantity == (newItem as AdditionalProductModel).initialQuantity
        }
        /**
         * Group contents rest on equality of the products lists, so the result depends on how the
         * product model defines equals.
         */
        val groupDiff = object : ItemConfig<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductsModel).shoppingCartItemIdentifier == (newItem as AdditionalProductsModel).shoppingCartItemIdentifier

            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductsModel).additionalProducts == (newItem as AdditionalProductsModel).additionalProducts
        }
    }
}
