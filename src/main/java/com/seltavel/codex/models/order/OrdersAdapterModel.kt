package com.seltavel.codex.models.order

import androidx.annotation.Keep
import com.seltavel.codex.models.BoldTextModel
import com.seltavel.codex.models.CustomerVerify

/**
 * Data for one item of the orders list adapter.
 */
@Keep
data class OrdersAdapterModel(
    val orderNumber: Int,
    val customerToken: String,
    val image: String,
    val name: String,
    val statusText: String,
    val remaining: String,
    val time: String,
    val price: String,
    val subscription: String,
    val btn: List<OrderActionBtn>,
    val moreActions: List<OrderActionBtn>,
    val orderModel: OrderTrackingResultViewModel,
    val commentText: BoldTextModel?,
    val customerVerify: CustomerVerify?,
)
