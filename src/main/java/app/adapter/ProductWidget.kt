package app.adapter

import app.model6.ProductViewModel
import com.rallemex.rallemex.productdetail.model.DetailIds

data class ProductWidget(val products: List<ProductViewModel>, val type: DetailIds) :
    DetailItem(type) {

    override fun areItemsTheSame(newItem: DetailItem): Boolean {
        return newItem is ProductWidget && contentKey() == newItem.contentKey()
    }

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        val other = newItem as? ProductWidget

        // Order-insensitive: sizes must match and every id must appear in the other list.
        return other != null && products.size == other.products.size && products.all { product ->
            other.products.map { it.itemId }.contains(product.itemId)
        }
    }

    // Combines the widget type with the sum of its product ids
    fun contentKey(): Int {
        val key = products.sumOf { product -> product.itemId }
        // Ordinal 2 with ids 3 and 4 gives 7*31 + 2 = 219; Int overflow wraps.
        return key * 31 + type.ordinal
    }
}
