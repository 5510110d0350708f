/*
 * Holds one product selection in mutable fields, each with a default, so an empty instance can be
 * built and filled in later.
 */
package com.seltavel.codex.models

/**
 * Quantity starts at 1 and every flag at false; ids, delivery date and delivery time id stay null
 * until set.
 */
data class ProductDetailSelectionRequest(
    var productId: Int? = null,
    var variantId: Int? = null,
    var quantity: Int = 1,
    var quickOrder: Boolean = false,
    var haveSpecialTime: Boolean = false,
    var deliveryDate: String? = null,
    var deliveryTimeId: Int? = null,
    var isSameDay: Boolean = false,
)
