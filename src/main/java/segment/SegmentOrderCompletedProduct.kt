/*
 * Holds one product line of a completed order as an immutable value that Moshi reads from or
 * writes to JSON. Every property's @Json name equals its own name, so renaming the Kotlin property
 * leaves the JSON key unchanged, while editing the annotation changes it. As a data class it gets
 * equals, hashCode, toString and copy over all constructor properties, so adding a field also
 * changes equality.
 */
package segment

import com.squareup.moshi.Json

/**
 * With Moshi's Kotlin adapters, any non-null property such as price, quantity or campaignId that
 * is missing or null in the JSON makes the read fail, while the types marked with ? accept null.
 * The seven properties declared with = null, from categoryGroupType to addressType, may also be
 * left out of Kotlin constructor calls. campaignName and personalizationType are nullable but have
 * no default, so every constructor call must pass them, even if only as null.
 */
data class SegmentOrderCompletedProduct(
    @Json(name = "orderId")
    val orderId: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "brand")
    val brand: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "category0")
    val category0: String,
    @Json(name = "category1")
    val category1: String,
    @Json(name = "category2")
    val category2: String,
    @Json(name = "category3")
    val category3: String,
    @Json(name = "category4")
    val category4: String,
    @Json(name = "category5")
    val category5: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "price")
    val price: Double,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "variantId")
    val variantId: String,
    @Json(name = "variantColor")
    val variantColor: String,
    @Json(name = "variantShoeSize")
    val variantShoeSize: String,
    @Json(name = "variantBodySize")
    val variantBodySize: String,
    @Json(name = "isMainProduct")
    val isMainProduct: Boolean,
    @Json(name = "grossProfit")
    val grossProfit: Double,
    @Json(name = "position")
    val position: Int,
    @Json(name = "preSalePriceDecrease")
    val preSalePriceDecrease: Double,
    @Json(name = "preSalePercentLabel")
    val preSalePercentLabel: Double,
    @Json(name = "preSalePrice")
    val preSalePrice: Double,
    @Json(name = "vendorId")
    val vendorId: String,
    @Json(name = "deliveryType")
    val deliveryType: String,
    @Json(name = "isSubscription")
    val isSubscription: Boolean,
    @Json(name = "vendorType")
    val vendorType: String,
    @Json(name = "deliveryCityInfo")
    val deliveryCityInfo: String,
    @Json(name = "isQuickDelivery")
    val isQuickDelivery: Boolean,
    @Json(name = "sendReason")
    val sendReason: String,
    @Json(name = "sendPlace")
    val sendPlace: String,
    @Json(name = "deliverySchedule")
    val deliverySchedule: String,
    @Json(name = "shipping")
    val shipping: Double,
    @Json(name = "campaignId")
    val campaignId: List<String>,
    @Json(name = "campaignName")
    val campaignName: List<String>?,
    @Json(name = "campaignDiscount")
    val campaignDiscount: Double,
    @Json(name = "campaignType")
    val campaignType: List<String>,
    @Json(name = "isFlex")
    val isFlex: Boolean,
    @Json(name = "isPersonalized")
    val isPersonalized: Boolean,
    @Json(name = "personalizationType")
    val personalizationType: String?,
    @Json(name = "marketingNetProfit")
    val marketingNetProfit: Double,
    @Json(name = "categoryGroupType")
    val categoryGroupType: Int? = null,
    @Json(name = "selectedCurrency")
    val selectedCurrency: String,
    @Json(name = "wantedDeliveryDate")
    val wantedDeliveryDate: String? = null,
    @Json(name = "wantedDeliveryTime")
    val wantedDeliveryTime: String? = null,
    @Json(name = "isGift")
    val isGift: Boolean? = null,
    @Json(name = "receiverCityId")
    val receiverCityId: Int? = null,
    @Json(name = "isSavedAddress")
    val isSavedAddress: Boolean? = null,
    @Json(name = "addressType")
    val addressType: String? = null
)
