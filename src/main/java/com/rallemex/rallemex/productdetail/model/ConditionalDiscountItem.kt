/*
 * Wraps one conditional discount as a detail row and overrides both the identity check and the
 * content check.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.ConditionalDiscount

internal data class ConditionalDiscountItem(
    val discount: ConditionalDiscount
) : BaseDetailModel(DetailIds.CONDITIONAL_DATA) {

    /**
     * Content counts as unchanged while the end dates match, and every other discount field is
     * ignored.
     */
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (ConditionalDiscountItem::class != newItem::class) {
            return false
        }

        return discount.endDate == (newItem as ConditionalDiscountItem).discount.endDate
    }

    /**
     * Every discount row shares one DetailIds ordinal, so identity is keyed on campaignId to tell
     * the rows apart.
     */
    override fun isSameItem(newItem: BaseDetailModel): Boolean {
        if (ConditionalDiscountItem::class != newItem::class) {
            return false
        }

        return discount.campaignId == (newItem as ConditionalDiscountItem).discount.campaignId
    }
}
