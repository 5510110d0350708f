/*
 * Carries the product detail payload as one Moshi-mapped value, with each constructor field bound
 * to the JSON key named in its @Json annotation. Nested parts are typed by other model classes,
 * for example the features list by ProductDetailFeatureModel, so callers read them as typed
 * objects rather than raw maps. The class holds no logic and all of its fields are val, so callers
 * only read from it; nested objects such as ProductDetailFeatureModel can still expose mutable
 * fields.
 */
package app.model6

import com.rallemex.rallemex.network.model.ReviewSummaryModel
import com.squareup.moshi.Json

/**
 * Nullability tells callers which parts may be absent: product, isRelationalProduct,
 * showProductSafetyInfo and isMarketPlaceProduct are non-null with no default, so they always hold
 * a value once built, while every other field may be null. Only variantProgressDisabledValue has a
 * default of null, so Kotlin callers may leave it out when constructing the model directly. The
 * keys marketplace and marketPlaceDetails are distinct and fill different types.
 */
data class ProductDetailModel(
    @field:Json(name = "showQuantity")
    val showQuantity: Boolean?,
    @field:Json(name = "isOnlyCargo")
    val isOnlyCargo: Boolean?,
    @field:Json(name = "productDeliveryType")
    val productDeliveryType: Int?,
    @field:Json(name = "selection")
    val selection: ProductSalesDetail?,
    @field:Json(name = "comment")
    val comment: CommentModel?,
    @field:Json(name = "features")
    val features: List<ProductDetailFeatureModel>?,
    @field:Json(name = "variants")
    val variants: List<ProductDetailVariantModel>?,
    @field:Json(name = "product")
    val product: ProductDetailProductViewModel,
    @field:Json(name = "productBrandWithDynamicUrl")
    val productBrandWithDynamicUrl: ProductBrandWithDynamicUrlModel?,
    @field:Json(name = "productSummary")
    val productSummary: ProductSummaryModel?,
    @field:Json(name = "safetyInfo")
    val safetyInfo: List<SafetyInfo>?,
    @field:Json(name = "marketplace")
    val marketplace: BranchProfileViewModel?,
    @field:Json(name = "breadCrumbs")
    val breadCrumbs: List<ProductTagCategoryModel>?,
    @field:Json(name = "paymentImages")
    val paymentImages: PaymentImages?,
    @field:Json(name = "marketPlaceDetails")
    val marketPlaceDetails: MarketPlace?,
    @field:Json(name = "subscriptionDeliveryTextList")
    val subscriptionDeliveryTextList: List<String>?,
    @field:Json(name = "subscriptionInfoList")
    val subscriptionInfoList: List<String>?,
    @field:Json(name = "subscriptionInfoUrl")
    val subscriptionInfoUrl: String?,
    @field:Json(name = "productType")
    val productType: Int?,
    @field:Json(name = "errorReportReasonTypes")
    val errorReportReasonTypes: List<NameValueModel>?,
    @field:Json(name = "segmentProductViewModel")
    val segmentProductViewModel: SegmentProductModel?,
    @field:Json(name = "favoriteCountText")
    val favoriteCountText: String?,
    @field:Json(name = "reviewSummaryModel")
    val reviewSummaryModel: ReviewSummaryModel?,
    @field:Json(name = "energyClass")
    val energyClass: ProductEnergyClass?,
    @field:Json(name = "isRelationalProduct")
    val isRelationalProduct: Boolean,
    @field:Json(name = "flex")
    val flex: FlexTitle?,
    @field:Json(name = "showProductSafetyInfo")
    val showProductSafetyInfo: Boolean,
    @field:Json(name = "customBadgeViewModel")
    val customBadgeViewModel: List<BadgeModel>?,
    @field:Json(name = "isMarketPlaceProduct")
    val isMarketPlaceProduct: Boolean,
    @field:Json(name = "variantProgressDisabledValue")
    val variantProgressDisabledValue: Boolean? = null
)
