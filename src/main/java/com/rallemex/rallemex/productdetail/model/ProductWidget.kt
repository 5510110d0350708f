/*
 * Product card row keyed by the given type.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.ProductViewModel

data class ProductWidget(
        val product: ProductViewModel,
        val type: DetailIds
) : BaseDetailModel(type) {

    override fun isSameContent(newItem: BaseDetailModel) = product.id == (newItem as ProductWidget).product.id

    /**
     * The same item needs an equal product id and type; the safe cast makes any other class give
     * false.
     */
    override fun isSameItem(newItem: BaseDetailModel) = (newItem as? ProductWidget)?.let { product.id == it.product.id && type == it.type }
            ?: false
}
