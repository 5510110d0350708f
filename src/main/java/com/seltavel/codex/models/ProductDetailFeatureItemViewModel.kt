/*
 * Describes one selectable feature with its price and images; position, isReload and selected are
 * var, so they can change after creation.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

data class ProductDetailFeatureItemViewModel(
    val id: Int,
    val name: String,
    val image: String,
    val isActive: Boolean,
    val price: PriceViewModel,
    val featureImage: String,
    val link: String?,
    var position: Int,
    var isReload: Boolean,
    var selected: Boolean
)
