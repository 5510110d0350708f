/*
 * Binds a ProductViewModel into a vertical product item view, either with the default look or with
 * a given ProductViewConfig.
 */
package app.product.vertical

import app.binding.ProductVerticalItemBinding
import app.model6.ProductViewModel
import app.review2.ProductViewConfig
import app.ui2.BindingViewHolder
import com.base.views.ProductItemVerticalView

class ProductVerticalViewHolder(val binding: ProductVerticalItemBinding) : BindingViewHolder(binding) {
    /**
     * Set on each bind from the model's position, so it follows the bound item rather than the
     * holder's adapter position.
     */
    var itemIndex : Int = 0
    override fun bindItem(data: Any) {
        val item = data as ProductViewModel
        itemIndex = item.position
        ProductItemVerticalView.bindDefault(binding.root as ProductItemVerticalView, item)
    }

    fun bindWithConfig(data: ProductViewModel, config: ProductViewConfig) {
        itemIndex = data.position
        (binding.root as ProductItemVerticalView).bindProduct(
            product = data,
            config = config
        )
    }
}
