/*
 * Decodes a relation entry whose id, name, code and description may each be null.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductRelationViewModel (
    @Json(name="id")
    val id: Int?,
    @Json(name="name")
    val name: String?,
    @Json(name="code")
    val code: String?,
    @Json(name="description")
    val description: RelationModel?
)
