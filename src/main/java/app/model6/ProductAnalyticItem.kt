/*
 * Holds one ordered product line read from JSON by Moshi, with each property bound to the key of
 * the same name. A plain price number sits beside two optional nested price objects, which default
 * to null when their keys are absent.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * Only productPrice and reportPrice may be missing or null; every other property is non-null with
 * no default, so its key must be present in the JSON.
 */
data class ProductAnalyticItem(
    @Json(name = "branchId")
    val branchId: Int,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "orderProductId")
    val orderProductId: Int,
    @Json(name = "productCode")
    val productCode: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "categoryName")
    val categoryName: String,
    @Json(name = "picturePath")
    val picturePath: String,
    @Json(name = "variantCode")
    val variantCode: String,
    @Json(name = "ecommerceCategoryName")
    val ecommerceCategoryName: String,
    @Json(name = "price")
    val price: Double,
    @Json(name = "productPrice")
    val productPrice: PriceViewModel? = null,
    @Json(name = "reportPrice")
    val reportPrice: ReportViewModel? = null,
    @Json(name = "role")
    val role: String
)
