/*
 * Wraps a conditional discount as a display item whose diff key is its campaign id.
 */
package common.text

import app.model6.ConditionalDiscount

data class ConditionalDiscountItem(val discount: ConditionalDiscount) : DisplayItem() {
    override fun describe(): String = "${discount.campaignId}"
}
