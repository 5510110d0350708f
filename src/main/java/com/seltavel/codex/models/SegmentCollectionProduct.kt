/*
 * Holds one product's brand, category path, price, vendor and review details as an immutable
 * value; review score, review count, favorite count and category group type may be null.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class SegmentCollectionProduct(
    val brand: String,
    val category: String,
    val category0: String,
    val category1: String,
    val category2: String,
    val category3: String,
    val category4: String,
    val category5: String,
    val price: Double,
    val productId: String,
    val vendorId: String,
    val vendorType: String,

    val reviewScore: Double?,
    val reviewCount: Int?,
    val favoriteCount: Int?,

    val cartDiscountApplied: Boolean,
    val isPersonalized: Boolean,
    val categoryGroupType: Int?

)
