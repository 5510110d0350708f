/*
 * Request body that pairs an order item token with an integer button type.
 */
package app.model6

import com.squareup.moshi.Json

data class CheckLorroVoIssueRequest(
    @Json(name = "orderItemToken")
    val orderItemTokenValue: String,
    @Json(name = "buttonType")
    val buttonTypeValue: Int
)
