/*
 * Holds one bank's loan offer, with its amount, period, interest rate and a best-offer flag, read
 * from JSON keys of the same names.
 */
package segment

import com.squareup.moshi.Json

data class SegmentLoanOfferDetail(
    @field:Json(name = "bankName")
    val bankName: String,

    @field:Json(name = "offerName")
    val offerName: String,

    @field:Json(name = "loanAmount")
    val loanAmount: Int,

    @field:Json(name = "loanPeriod")
    val loanPeriod: Int,

    @field:Json(name = "loanInterest")
    val loanInterest: Double,

    @field:Json(name = "isBestOffer")
    val isBestOffer: Boolean
)
