package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Purchase page model
 * @property isLastPage is that the last page
 * @property orderItems all orders in that page
 * @property page the page the response come from
 * @property size the page size
 */
@Keep
data class ReminderOrdersModel(val isLastPage: Boolean,
                               val orderItems: List<ReminderOrderItem>?,
                               val page: Int,
                               val size: Int)
