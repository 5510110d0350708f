/*
 * Holds a product's id, name, link and image path, all non-null, with the JSON key "id" mapped to
 * productId.
 */
package app.model6

import com.squareup.moshi.Json

data class Product(@Json(name = "id") val productId: Int, @Json(name = "name") val name: String, @Json(name = "link") val link: String, @Json(name = "imagePath") val imagePath: String) {
    public override fun toString(): String {
        return "MyReviewsProductModel(id=" + this.productId + ", name=" + this.name + ", link=" + this.link + ", imagePath=" + this.imagePath + ")"
    }
}
