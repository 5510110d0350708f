/*
 * Groups optional banners, order date types and order status types, and any of these lists may be
 * null.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CustomersOrdersHeaderModel (
    val banners: List<Banner>?,
    val orderDateTypes: List<OrderDateType>?,
    val orderStatusTypes: List<OrderStatusType>?
)
