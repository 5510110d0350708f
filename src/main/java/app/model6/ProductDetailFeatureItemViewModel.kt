/*
 * Represents one product feature parsed from JSON, including its price as a PriceViewModel and a
 * mutable selected flag.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class ProductDetailFeatureItemViewModel(
        @Json(name = "id") val featureId: Int,
        @Json(name = "name") val name: String,
        @Json(name = "image") val image: String,
        @Json(name = "isActive") val active: Boolean,
        @Json(name = "price") val price: PriceViewModel,
        @Json(name = "featureImage") val featureImage: String,
        @Json(name = "link") val link: String?,
        @Json(name = "selected")var selected: Boolean,
        @Json(ignore = true) var position: Int = 0,
        @Json(ignore = true) var reload: Boolean = false) {

    override fun toString(): String {
        return "ProductDetailFeatureItemViewModel(id=$featureId, name=$name, image=$image, isActive=$active, price=$price, featureImage=$featureImage, link=$link, selected=$selected, position=$position, isReload=$reload)"
    }
}
