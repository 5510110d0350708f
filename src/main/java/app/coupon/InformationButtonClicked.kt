package app.coupon

/**
 * A coupon row's information button was tapped; the screen then fetches that coupon's contract.
 */
data class InformationButtonClicked(val couponId: String)
