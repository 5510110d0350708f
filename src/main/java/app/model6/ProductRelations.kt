/*
 * Wraps the non-null list of related products decoded from a response.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductRelations(
    @Json(name = "relations")
    val relations: List<ProductRelation>
) {
}
