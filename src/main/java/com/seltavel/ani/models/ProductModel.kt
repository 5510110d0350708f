/*
 * Holds one product's mutable listing data: name, image, link, code, price variants and
 * identifier.
 */
package com.seltavel.ani.models

/**
 * CustomFields is nullable, so callers must handle null apart from an empty list.
 */
data class ProductModel(
    var Name: String,
    var Image: String,
    var Link: String,
    var ProductCode: String,
    var OldPrice: Double,
    var OldPriceWithTax: Double,
    var Price: Double,
    var TotalPrice: Double,
    var CustomFields: List<CustomFieldsModel>?,
    var ProductId: Int
)
