/*
 * Error payload with a required title and message, each exposed through a read-only getter.
 */
package app.model6

import com.squareup.moshi.Json

data class ReviewIssueError(
    @field:Json(name = "title")
    private val title: String,
    @field:Json(name = "message")
    private val message: String
) {
    val messageValue: String get() = message
    val titleValue: String get() = title
}
