/*
 * Carries the same offer fields as SegmentLoanOfferDetail plus directedFrom, a non-null string
 * read from the key of that name.
 */
package segment

import com.squareup.moshi.Json

/**
 * The two types share no supertype, so turning a detail into this type means passing each field
 * explicitly.
 */
data class SegmentLoanOfferRedirect(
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
    val isBestOffer: Boolean,

    @field:Json(name = "directedFrom")
    val directedFrom: String
)
