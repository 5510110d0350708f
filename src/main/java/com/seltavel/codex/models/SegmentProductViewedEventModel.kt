/*
 * Gathers product, pricing, vendor, rating, delivery and referrer details into one holder, with no
 * serialization annotations and no defaults.
 */
package com.seltavel.codex.models

/**
 * Callers must pass every argument, since none has a default. The fields up to isOnlyCargo are var
 * and can be changed after construction. From isOnlyCargo onward they are read-only val. The
 * snake_case property names are kept as declared.
 */
data class SegmentProductViewedEventModel(var brand: String?, var category: String?, var category0: String?, var category1: String?, var category2: String?, var category3: String?, var category4: String?, var category5: String?, var name: String, var price: Double, var productId: String, var variantId: String, var preSalePriceDecrease: Double, var preSalePercentLabel: Double, var preSalePrice: Double, var vendorId: String, var vendorType: String?, var currency: String?, var cartDiscountApplied: Boolean, var isFreeDelivery: Boolean?, var productRating: Double, var reviewCount: Double, val isOnlyCargo: Boolean, val referrer_path: String?, val referrer_url: String?, val is_personalized: Boolean?, val personalization_type: String?, val url: String?, val deeplinkUrl: String?, val imageUrl: String?, val deliveryType: String, val conditionalDiscount: Boolean, val has_visualcomment: Boolean?, val categoryGroupType: Int?, val isBundle: Boolean?, val isHandCrafted: Boolean?)
