/*
 * Holds the id, image path and name of the product a refund refers to, decoded by Moshi and read
 * through plain getters.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderRefundProduct(
        @Json(name = "id") private
        val id: Int,
        @Json(name = "imagePath") private
        val imagePath: String,
        @Json(name = "name") private
        val name: String
) {
    fun getIdValue(): Int {
        return id
    }

    fun getImagePathValue(): String {
        return imagePath
    }

    fun getNameValue(): String {
        return name
    }
}
