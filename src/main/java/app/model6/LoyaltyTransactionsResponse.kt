/*
 * One page of loyalty transactions parsed by Moshi; hasNextPage tells whether another page exists,
 * and either box may be absent.
 */
package app.model6

import com.rallemex.rallemex.network.model.LoyaltyTransaction
import com.squareup.moshi.Json

data class LoyaltyTransactionsResponse(
    @field:Json(name = "transactions")
    val transactions: List<LoyaltyTransaction>,

    @field:Json(name = "hasNextPage")
    val hasNextPage: Boolean,

    @field:Json(name = "warningBox")
    val warningBox: LoyaltyInfoBox?,

    @field:Json(name = "noDataBox")
    val noDataBox: LoyaltyNoDataBox?,
)
