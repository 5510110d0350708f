/*
 * Describes one product variant as decoded from JSON by Moshi, with each property bound to the key
 * named in its @Json annotation. Besides identity and display fields, it carries price, stock,
 * media, components, customization, relation, canvas and discount data, each as its own nested
 * model. All properties are nullable except hasProductVariantPriceDate, and only featuresOfVariant
 * is a var, so it alone can be reassigned after decoding.
 */
package app.model6

import app.order2.VideoModel
import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * None of the constructor parameters has a default, so code that builds one by hand must pass
 * every argument. categoryId is computed from id on each read rather than stored, so equals,
 * hashCode and copy do not include it.
 */
data class ProductDetailVariantModel(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "isDefault")
    val isDefault: Boolean?,
    @Json(name = "isActive")
    val isActive: Boolean?,
    @Json(name = "images")
    val images: List<String>?,
    @Json(name = "videos")
    val videos: List<VideoModel>?,
    @Json(name = "price")
    val price: PriceViewModel?,
    @Json(name = "maxStockQuantity")
    val maxStockQuantity: Int?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "stockCheck")
    val stockCheck: Boolean?,
    @Json(name = "components")
    val components: List<ProductComponentViewModel>?,
    @Json(name = "customizables")
    val customizables: List<ProductDetailCustomizationModel>?,
    @Json(name = "productRelation")
    val productRelation: ProductRelationViewModel?,
    @Json(name = "canvas")
    val canvas: ProductCanvasViewModel?,
    @Json(name = "showQuantity")
    val showQuantity: Boolean?,
    @Json(name = "isDiscountAvailable")
    val isDiscountAvailable: Boolean?,
    @Json(name = "dateBasedDiscount")
    val dateBasedDiscount: DateBasedDiscount?,
    @Json(name = "hasProductVariantPriceDate")
    val hasProductVariantPriceDate: Boolean,
    @Json(name = "featuresOfVariant")
    var featuresOfVariant: List<Int>?,
) {
    /** The variant's id under the name the order's state reads it by (FilterState.categoryId, sent as the variant id). */
    val categoryId: Int? get() = id
}
