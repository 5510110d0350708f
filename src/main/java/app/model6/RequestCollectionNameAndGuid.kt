/*
 * Request body pairing a collection GUID with a name; both are required, non-null, and read
 * through plain getters.
 */
package app.model6

import com.squareup.moshi.Json

data class RequestCollectionNameAndGuid(
    @field:Json(name = "collectionName")
    private val collectionName: String,
    @field:Json(name = "collectionGuid")
    private val collectionGuid: String
) {
    val collectionGuidValue: String get() = collectionGuid
    val collectionNameValue: String get() = collectionName
}
