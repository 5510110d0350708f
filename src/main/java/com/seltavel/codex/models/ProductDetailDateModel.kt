/*
 * Carries a product's start date, delivery time choices, special hours and minutes, and
 * quick-order details, and every field may be null.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ProductDetailDateModel(
    val startDate: Date?,
    val timeRequired: Boolean?,
    val times: List<DeliveryTimesModel>?,
    val quickOrderMessage: String?,
    val specialHours: List<BaseItemModel>?,
    val specialMinutes: List<BaseItemModel>?,
    val specialTimeMessage: String?,
    val minSpecialMinute: Int?,
    val quickOrder: QuickOrder?
)
