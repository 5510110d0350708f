package mapper

import kotlinx.serialization.json.JsonObject
import json.putNullable
import json.putValue
import kotlinx.serialization.json.buildJsonObject
import segment.SegmentCollectionProduct

/**
 * The product's properties for the collection events ("Product Added to Collection", "Product
 * Removed from Collection", "Product Added to Wishlist"). The Int argument is ignored; the
 * properties are those of [toWishlistProperties].
 */
fun SegmentCollectionProduct.toCollectionProperties(@Suppress("UNUSED_PARAMETER") i: Int): JsonObject =
    toWishlistProperties()

/**
 * The product's properties for the wishlist events. This model carries no mod code and its
 * categories are plain fields, so both flags leave the same keys: product, brand, the six category
 * levels, price, vendor, review and favourite counts, discount and personalisation flags and the
 * category group.
 */
fun SegmentCollectionProduct.toWishlistProperties(
    @Suppress("UNUSED_PARAMETER") includeModCode: Boolean = true,
    @Suppress("UNUSED_PARAMETER") categoryFromHashmap: Boolean = true
): JsonObject = buildJsonObject {
    putValue("product_id", productId)
    putNullable("brand", brand)
    putNullable("category", category)
    putNullable("category_0", category0)
    putNullable("category_1", category1)
    putNullable("category_2", category2)
    putNullable("category_3", category3)
    putNullable("category_4", category4)
    putNullable("category_5", category5)
    putValue("price", price)
    putValue("vendor_id", vendorId)
    putValue("vendor_type", vendorType)
    putNullable("review_score", reviewScore)
    putNullable("review_count", reviewCount)
    putNullable("favorite_count", favoriteCount)
    putValue("is_cart_discount_applied", cartDiscountApplied)
    putValue("is_personalized", isPersonalized)
    putNullable("category_group", categoryGroupType)
}
