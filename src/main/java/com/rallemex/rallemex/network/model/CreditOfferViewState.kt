/*
 * Wraps the ordered rows of a credit offer list as one state.
 */
package com.rallemex.rallemex.network.model

data class CreditOfferViewState(val offerList: List<CreditCalculateAdapterViewType>)
