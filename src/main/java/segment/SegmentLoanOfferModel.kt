/*
 * Groups a loan type, amount, period and default flag with the list of offers that goes with them.
 */
package segment

import com.squareup.moshi.Json

/**
 * Equality compares the offer lists element by element.
 */
data class SegmentLoanOfferModel(
    @field:Json(name = "loanType")
    val loanType: Int,

    @field:Json(name = "loanAmount")
    val loanAmount: Int,

    @field:Json(name = "loanPeriod")
    val loanPeriod: Int,

    @field:Json(name = "isDefault")
    val isDefault: Boolean,

    @field:Json(name = "offers")
    val offers: List<SegmentLoanOfferDetail>
)
