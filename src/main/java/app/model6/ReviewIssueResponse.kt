/*
 * Result of a review issue call: a success flag, a title and message to show, and a nullable
 * error.
 */
package app.model6

import com.squareup.moshi.Json

data class ReviewIssueResponse(
    @field:Json(name = "success")
    val success: Boolean,
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "error")
    val error: ReviewIssueError?
)
