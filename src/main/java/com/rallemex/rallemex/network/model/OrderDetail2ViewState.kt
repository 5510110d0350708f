/*
 * Bundles order detail screen state: adapter rows, hashed order and customer ids, sender, pay,
 * order id and a rate-us popup flag.
 */
package com.rallemex.rallemex.network.model

import com.seltavel.codex.models.OrderDetailAdapterViewType
import com.seltavel.codex.models.Pay
import com.seltavel.codex.models.Sender

/**
 * Only adapterList has a default, so every other field must be passed when building this.
 */
data class OrderDetail2ViewState(
    val adapterList: List<OrderDetailAdapterViewType>? = null,
    val orderHashedId: String,
    val customerHashId: String,
    val sender: Sender?,
    val pay: Pay?,
    val orderId: Int?,
    val showRateUsPopup: Boolean
)
