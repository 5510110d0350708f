package app.checkout.mapping

import app.model6.TransactionsResponse

/**
 * What the wallet summary sheet shows: the last transactions page answered, or null before the
 * first one arrives.
 */
data class TransactionsState(val transactionsResponse: TransactionsResponse?)
