package app.checkout.additionalproducts

import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import diff.ItemConfig

class ProductDiffCallbacks {
    companion object {
        /**
         * Both configs cast without checking, so a list using them must hold only the matching
         * model type; any other item throws ClassCastException.
         */
        val itemDiff = object : ItemConfig() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductModel).quantityValue == (newItem as AdditionalProductModel).quantityValue
                        || oldItem.initialQuantity == (newItem as AdditionalProductModel).initialQuantity

            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductModel).productId == (newItem as AdditionalProductModel).productId
        }
        /**
         * Group identity rests on equality of the products lists, so the result depends on how the
         * product model defines equals.
         */
        val groupDiff = object : ItemConfig() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductsModel).products == (newItem as AdditionalProductsModel).products

            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as AdditionalProductsModel).cartItemIdentifier == (newItem as AdditionalProductsModel).cartItemIdentifier
        }
    }
}
