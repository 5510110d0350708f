/*
 * Event asking for an offer's details, carrying the credit and its infoText.
 */
package app.credit

import com.rallemex.rallemex.network.model.Credit

data class DetailsEvent(val credit: Credit, val infoText: String) : CreditOfferEvent()
