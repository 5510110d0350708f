/*
 * Decodes a comment count and an untyped, optional list of comments.
 */
package app.model6

import com.squareup.moshi.Json

data class CommentModel(
    @Json(name = "count") val count: Int?,
    @Json(name = "comments") val comments: List<Any>?
)
