/*
 * Request body carrying only a collection GUID under the key collectionGuid.
 */
package app.model6

import com.squareup.moshi.Json

data class RequestCollectionGuid(
    @field:Json(name = "collectionGuid")
    private val collectionGuid: String
) {
    val collectionGuidValue: String get() = collectionGuid
}
