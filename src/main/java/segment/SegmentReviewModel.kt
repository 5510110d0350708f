/*
 * Holds one product review as a plain value record; each constructor property is tied by
 * @field:Json to a JSON key with the same name, carrying order, product, rating, category, vendor
 * and delivery data.
 */
package segment

import com.squareup.moshi.Json

/**
 * Every property is nullable and none has a default, so each must be passed explicitly; being a
 * data class, equality, hashCode and copy follow all seventeen values.
 */
data class SegmentReviewModel(
    @field:Json(name = "orderId") val orderId: String?,
    @field:Json(name = "orderProductId") val orderProductId: String?,
    @field:Json(name = "productId") val productId: String?,
    @field:Json(name = "productVariantId") val productVariantId: String?,
    @field:Json(name = "rating") val rating: Double?,
    @field:Json(name = "category") val category: String?,
    @field:Json(name = "category0") val category0: String?,
    @field:Json(name = "category1") val category1: String?,
    @field:Json(name = "category2") val category2: String?,
    @field:Json(name = "category3") val category3: String?,
    @field:Json(name = "category4") val category4: String?,
    @field:Json(name = "category5") val category5: String?,
    @field:Json(name = "hasComment") val hasComment: Boolean?,
    @field:Json(name = "vendorId") val vendorId: String?,
    @field:Json(name = "vendorType") val vendorType: String?,
    @field:Json(name = "deliveryType") val deliveryType: String?,
    @field:Json(name = "channel") val channel: Int?,
)
