package com.rallemex.rallemex.network.model

import com.seltavel.codex.models.order.PriceViewModel

/// İlişkili ürün
data class ProductRelation(
    val productId: Int,
    val name: String,
    val price: PriceViewModel,
    val link: String,
    val isBestSeller: Boolean,
    val selected: Boolean
)
