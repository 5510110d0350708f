package app.events

import com.rallemex.rallemex.network.model.LoyaltyTransaction

/** A row of the loyalty transactions list: the transaction the server sent (its id, points, order). */
typealias LoyaltyTransactionItem = LoyaltyTransaction
