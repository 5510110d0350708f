/*
 * Request body carrying the hashed order-product and customer ids for a review issue.
 */
package app.model6

import com.squareup.moshi.Json

data class ReviewIssueRequest(
    @field:Json(name = "orderProductIdHashed")
    val orderProductIdHashed: String,
    @field:Json(name = "customerIdHashed")
    val customerIdHashed: String
)
