package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.ProductViewModel

data class ProductWidget(
        val product: ProductViewModel,
        val type: DetailIds
) : BaseDetailModel(type) {

    /**
     * Product id 5 as SIMILAR_WIDGET (ordinal 27) gives 5 * 31 + 27 = 182.
     */
    private fun newHashCode() = product.id * 31 + type.ordinal

    override fun isSameContent(newItem: BaseDetailModel) = product.id == (newItem as ProductWidget).product.id

    override fun isSameItem(newItem: BaseDetailModel) = (newItem as? ProductWidget)?.let { newHashCode() == it.newHashCode() }
            ?: false
}
