/*
 * Pairs a MoreActionType with textRes, which defaults to -1 when omitted.
 */
package app.order2

import com.rallemex.rallemex.network.model.order.MoreActionType

data class OrderMoreAction(
    val type: MoreActionType,
    val textRes: Int = -1,
)
