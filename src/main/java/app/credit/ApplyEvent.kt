package app.credit

import com.rallemex.rallemex.network.model.Credit

/**
 * Event carrying a single Credit. It is a CreditOfferEvent subtype.
 */
data class ApplyEvent(val credit: Credit) : CreditOfferEvent()
