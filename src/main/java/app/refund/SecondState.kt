/*
 * Data for the second refund step: order info, success and warning alerts, and optional refund
 * details.
 */
package app.refund

import com.base.widget.OrderBasicInfoState

data class SecondState(
    val basic: OrderBasicInfoState?,
    val alertSuccess: CharSequence,
    val alertWarning: CharSequence,
    val refundDetail: RefundDetailState?
)
