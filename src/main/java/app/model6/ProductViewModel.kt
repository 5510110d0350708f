package app.model6

import com.rallemex.rallemex.network.model.AdsModel
import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * Moshi fills a parameter's default only when its key is absent. Non-null parameters without a
 * default, such as code, price or hasImageReviews, must be present or parsing fails.
 */
data class ProductViewModel(
    @Json(name = "id") val id: Int,
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: String,
    @Json(name = "link") val link: String,
    @Json(name = "deliveryBadgeType") val deliveryBadgeType: Int?, //Kargo badge ini
    @Json(name = "deliveryBadgeText") var deliveryBadgeText: String?, //Kargo açıklması
    @Json(name = "price") val price: PriceViewModel,
    @Json(name = "isMarketplace") val isMarketplace: Boolean?,
    @Json(name = "isDiscountAvailable") val isDiscountAvailable: Boolean,
    @Json(name = "installment") val installment: Boolean?,
    @Json(name = "variantCode") val variantCode: String?,


    @Json(name = "productGroupId") val productGroupId: Int = 0,
    @Json(name = "adsModel") val adsModel: AdsModel?,
    @Json(name = "webLink") val webLink: String?,
    @Json(name = "reviewRating") val reviewRating: Double = 0.0,
    @Json(name = "reviewCount") val reviewCount: Int = 0,
    @Json(name = "productType") val productType: Int = 0,
    @Json(name = "isDigital") val isDigital: Boolean,
    @Json(name = "role") val role: String?,
    @Json(name = "productId") val productId: Int?,
    @Json(name = "variantId") val variantId: String?,
    @Json(name = "responseTimeText") val responseTimeText: String?,
    @Json(name = "eCommerceCategoryName") val eCommerceCategoryName: String?,
    @Json(name = "parentName") val parentName: String?,
    @Json(name = "showPriceDroppedTagAtFavoritePage") val showPriceDroppedTagAtFavoritePage: Boolean,
    @Json(name = "dateBasedDiscount") val dateBasedDiscount: DateBasedDiscount?,
    @Json(name = "isRequiredLegalPermission") val isRequiredLegalPermission: Boolean?,
    @Json(name = "category") val category: String?,
    @Json(name = "category0") val category0: String?,
    @Json(name = "category1") val category1: String?,
    @Json(name = "segmentListingEventViewModel") val segmentListingEventViewModel: ProductSegmentListingEvent?,
    @Json(name = "conditionalDiscountMessage") val conditionalDiscountMessage: String?,
    @Json(name = "customBadgeViewModel") val customBadgeViewModel: ProductCustomBadge?,
    @Json(name = "energyClass") val energyClass: ProductEnergyClass?,
    @Json(name = "isPersonalize") val isPersonalize: Boolean = false,
    @Json(name = "hasImageReviews") val hasImageReviews: Boolean,
) {
    // Properties declared in the body are outside the constructor, so equals, hashCode, copy and
    // toString ignore them, and copy() resets them to these initial values.
    var position: Int = 0

    /** The list the product was shown in and its 0-based place there (position is 1-based). */
    var listName: String? = null

    var index: Int = 0

    var flagged = false

    var initialized = true

    var enabled = true

    var visible = false

    var tagText: String? = null

    /** Whether the product is among the customer's favourites (set by the list's use case). */
    var isFavorite = false

    var label = ""

    var rank = 0

    var trackingTag = ""

    // Code of the product whose detail listed this one (set by the product detail screen)
    var parentCode: String? = null

    /** The ad data of a sponsored product (null for other products), as the ad trackers read it. */
    val ads: AdsModel? get() = adsModel

    /** The product code an ad impression is reported under; null when the product is no ad. */
    val adId: String? get() = if (adsModel != null) code else null

    // Varyant kodu boşsa ürün kodunu döndürür
    val effectiveVariantCode: String
        get() {
            // A null variantCode is treated like an empty one, so both fall back to code. For
            // example, variantCode "" with code "P1" gives "P1".
            val itemVariantCode = variantCode ?: ""
            return if (itemVariantCode.isEmpty()) code else itemVariantCode
        }
}
