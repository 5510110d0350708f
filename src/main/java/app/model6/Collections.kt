/*
 * Holds one page of collections, which may be null, and whether it is the last page.
 */
package app.model6

import com.squareup.moshi.Json

data class Collections(

    @Json(name = "collections")
    val collections: List<Collection2>?,

    @Json(name = "isLastPage")
    val isLastPage: Boolean

) : ApiResponse2()
