/*
 * Holds the displayed discount rows alongside the raw discounts response, which may be null.
 */
package common.text

import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse

data class ConditionalDiscountViewState(
    val discountList: ArrayList<DisplayItem>,
    val discountsResponse: ConditionalDiscountsResponse?
)
