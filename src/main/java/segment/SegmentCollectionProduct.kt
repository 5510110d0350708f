/*
 * Holds one product as read from JSON with Moshi, each property bound to the key named in its Json
 * annotation, which here matches the property name.
 */
package segment

import com.squareup.moshi.Json

/**
 * Brand, category texts, review figures, favorite count and group type are nullable; price, the
 * three ids and types, and both flags are non-null with no defaults, so code building one must
 * supply them all.
 */
data class SegmentCollectionProduct(
    @field:Json(name = "brand")
    val brand: String?,

    @field:Json(name = "category")
    val category: String?,

    @field:Json(name = "category0")
    val category0: String?,

    @field:Json(name = "category1")
    val category1: String?,

    @field:Json(name = "category2")
    val category2: String?,

    @field:Json(name = "category3")
    val category3: String?,

    @field:Json(name = "category4")
    val category4: String?,

    @field:Json(name = "category5")
    val category5: String?,

    @field:Json(name = "price")
    val price: Double,

    @field:Json(name = "productId")
    val productId: String,

    @field:Json(name = "vendorId")
    val vendorId: String,

    @field:Json(name = "vendorType")
    val vendorType: String,

    @field:Json(name = "reviewScore")
    val reviewScore: Double?,

    @field:Json(name = "reviewCount")
    val reviewCount: Int?,

    @field:Json(name = "favoriteCount")
    val favoriteCount: Int?,

    @field:Json(name = "cartDiscountApplied")
    val cartDiscountApplied: Boolean,

    @field:Json(name = "isPersonalized")
    val isPersonalized: Boolean,

    @field:Json(name = "categoryGroupType")
    val categoryGroupType: Int?
)
