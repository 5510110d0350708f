/*
 * Wraps the list of delivery options, each held as a base item.
 */
package com.seltavel.codex.models

data class DeliveryOption(
    val deliveryOptions: List<BaseItemModel>
)
