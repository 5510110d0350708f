package app.model6

import com.squareup.moshi.Json

/**
 * Create or update collection response.
 * @param collectionGuid The collection guid if created or updated.
 */
data class CollectionCreateOrUpdate(
    @field:Json(name = "collectionGuid") val collectionGuid: String? = null
) : ApiResponse2()
