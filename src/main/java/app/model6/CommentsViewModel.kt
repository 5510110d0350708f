/*
 * Comment count defaults to null; the untyped comments list is required.
 */
package app.model6

import com.squareup.moshi.Json

data class CommentsViewModel(
    @Json(name = "count") val count: Int? = null,
    @Json(name = "comments") val comments: List<Any>
)
