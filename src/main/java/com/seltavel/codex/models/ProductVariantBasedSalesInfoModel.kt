/*
 * Holds sales info for one variant, where deliveryText defaults to null and productId stays
 * private.
 */
package com.seltavel.codex.models

data class ProductVariantBasedSalesInfoModel(
        private val productId: Int,
        val variantId: Int,
        val salesInfo: List<SalesInformation>?,
        val deliveryText:String ?= null
)
