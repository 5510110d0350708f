/*
 * Holds the data behind one product's detail view as a single immutable value. It groups the
 * product with related models for variants, features, reviews, subscription texts and badges.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Keeps the class and its properties from being removed or renamed by code shrinking, so code that
 * reads members by name still finds them. Only product, isRelationalProduct and
 * showProductSafetyInfo are non-null; every other field may be null and needs a check before use.
 */
@Keep
data class ProductDetailModel(
    val showQuantity: Boolean?,
    val isOnlyCargo: Boolean?,
    val productDeliveryType: Int?,
    val selection: ProductSelectionViewModel?,
    val comment: CommentModel?,
    val features: List<ProductDetailFeatureModel>?,
    val variants: List<ProductDetailVariantModel>?,
    val product: ProductDetailProductViewModel,
    val productBrandWithDynamicUrl: ProductBrandWithDynamicUrlModel?,
    val productSummary: ProductSummaryModel?,
    val safetyInfo: List<SafetyInfo>?,
    val marketplace: BranchProfileViewModel?,
    val breadCrumbs: List<ProductTagCategoryModel>?,
    val paymentImages: PaymentImages?,
    val marketPlaceDetails: MarketPlace?,
    val subscriptionDeliveryTextList: List<String>?,
    val subscriptionInfoList: List<String>?,
    val subscriptionInfoUrl: String?,
    val productType: Int?,
    val errorReportReasonTypes: List<NameValueModel>?,
    val segmentProductViewModel: SegmentProductModel?,
    val favoriteCountText: String?,
    val reviewSummaryModel: ReviewSummaryModel?,
    val energyClass: ProductEnergyClass?,
    val isRelationalProduct:Boolean,
    val flex : Flex?,
    val showProductSafetyInfo:Boolean,
    val customBadgeViewModel: List<BadgeModel>?
)
