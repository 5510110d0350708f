/*
 * One row of a price popup: a label, a sign flag, an optional price, styling flags and an optional
 * PopUpModal.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

import com.seltavel.codex.models.order.PriceViewModel

@Keep
data class PopupPrice(
    var name: String,
    var isPositive: Boolean,
    var price: PriceViewModel? = null,
    var isBold: Boolean?,
    val isSubTotal: Boolean?,
    val isTotalDiscount : Boolean?,
    val popUpModal: PopUpModal?
)
