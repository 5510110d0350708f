/*
 * Holds the list of OfferState entries as one immutable state value.
 */
package app.model6

data class CreditOfferViewState(
    val offerList: List<OfferState>
)
