/*
 * Describes one product variant, including its identity, media, price, stock limit, components,
 * customizations, relation, canvas and date-based discount.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep
import com.seltavel.codex.models.order.PriceViewModel
import com.seltavel.codex.models.order.VideoModel

/**
 * Keep marks the class to survive code shrinking. Every field is nullable except
 * hasProductVariantPriceDate, and only featuresOfVariant is var, so only that list can be replaced
 * after construction.
 */
@Keep
data class ProductDetailVariantModel(
    val id: Int?,
    val code: String?,
    val name: String?,
    val isDefault: Boolean?,
    val isActive: Boolean?,
    val images: List<String>?,
    val videos: List<VideoModel>?,
    var featuresOfVariant: List<Int>?,
    val price: PriceViewModel?,
    val maxStockQuantity: Int?,
    val link: String?,
    val stockCheck: Boolean?,
    val components: List<ProductComponentViewModel>?,
    val customizables: List<ProductDetailCustomizationModel>?,
    val productRelation: ProductRelationViewModel?,
    val canvas: ProductCanvasViewModel?,
    val showQuantity: Boolean?,
    val isDiscountAvailable: Boolean?,
    val sequence: Int?,
    val dateBasedDiscount: DateBasedDiscount?,
    val hasProductVariantPriceDate: Boolean
)
