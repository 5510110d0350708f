/*
 * Moshi request body pairing an order item token with an integer button type.
 */
package app.model6

import com.squareup.moshi.Json

data class CreateLorroVoIssueRequest(
    @Json(name = "orderItemToken")
    val orderItemToken: String,
    @Json(name = "lorroVoIssueButtonType")
    val lorroVoIssueButtonType: Int
)
