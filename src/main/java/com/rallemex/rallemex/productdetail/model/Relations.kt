/*
 * Wraps a ProductRelation as a detail row, matched by product id and compared by selection.
 */
package com.rallemex.rallemex.productdetail.model

import com.rallemex.rallemex.network.model.ProductRelation

data class Relations(val relation: ProductRelation): BaseDetailModel(
    detailId = DetailIds.RELATIONS
) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // Assumes newItem is a Relations; any other type throws ClassCastException at this cast.
        newItem as Relations
        return relation.selected == newItem.relation.selected
    }

    override fun isSameItem(newItem: BaseDetailModel): Boolean {
        return newItem is Relations && this.relation.productId == newItem.relation.productId
    }
}
