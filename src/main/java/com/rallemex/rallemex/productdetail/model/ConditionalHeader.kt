/*
 * Header row over the conditional discounts, whose content is compared by the number of discounts
 * only.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.ConditionalDiscountsResponse

internal data class ConditionalHeader(
    val response: ConditionalDiscountsResponse
) : BaseDetailModel(DetailIds.CONDITIONAL_HEADER) {

    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (ConditionalHeader::class != newItem::class) {
            return false
        }

        // A null list counts as empty, so null and an empty list match, and two lists of 3
        // different discounts also match.
        return (response.conditionalDiscounts ?: emptyList()).size ==
                ((newItem as ConditionalHeader).response.conditionalDiscounts ?: emptyList()).size
    }
}
