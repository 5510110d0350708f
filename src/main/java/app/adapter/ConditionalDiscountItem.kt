/*
 * Wraps one conditional discount as a detail row, with identity keyed by campaign id and content
 * compared by end date only.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds
import app.model6.ConditionalDiscount

data class ConditionalDiscountItem(val discount: ConditionalDiscount) :
    DetailItem(DetailIds.CONDITIONAL_DATA) {

    /**
     * Replaces the base type-only check, so rows of this same type stay distinct when their
     * campaignId values differ.
     */
    override fun areItemsTheSame(newItem: DetailItem): Boolean {
        return newItem::class == ConditionalDiscountItem::class && discount.campaignId == (newItem as ConditionalDiscountItem).discount.campaignId
    }

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return newItem::class == ConditionalDiscountItem::class && discount.endDate == (newItem as ConditionalDiscountItem).discount.endDate
    }
}
