/*
 * Holds the success message returned after a rating is inserted.
 */
package app.model6

import com.squareup.moshi.Json

data class InsertRatingResponse(
    @field:Json(name = "successMessage")
    val successMessage: String
)
