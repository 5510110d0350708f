/*
 * Carries a product's short and long description texts and the bonnyfoodText value from JSON;
 * unlike the customization models, it is not Parcelable.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductDetailDescriptionViewModel(
        @Json(name = "short") val shortDescription: String?,
        @Json(name = "long") val longDescription: String?,
        @Json(name = "bonnyfoodText") val bonnyfoodText:String?) {

    override fun toString(): String {
        return "ProductDetailDescriptionViewModel(short=$shortDescription, long=$longDescription, bonnyfoodText=$bonnyfoodText)"
    }
}
