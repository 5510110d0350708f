/*
 * Header row over the conditional discounts response, whose content check compares only how many
 * discounts each response holds.
 */
package app.adapter

import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import com.rallemex.rallemex.productdetail.model.DetailIds

data class ConditionalHeader(val response: ConditionalDiscountsResponse) :
    DetailItem(DetailIds.CONDITIONAL_HEADER) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        // A null list counts as empty, so null and empty match, and different discounts with equal
        // counts also match.
        return newItem::class == ConditionalHeader::class && (response.conditionalDiscounts
            ?: emptyList()).size == ((newItem as ConditionalHeader).response.conditionalDiscounts
            ?: emptyList()).size
    }
}
