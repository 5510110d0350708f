/*
 * Wraps one page of question entries decoded from JSON. The entry list may be null, and
 * hasNextPage tells whether a further page exists.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductMessages(
    @Json(name = "sellerQuestionsDetailList") val sellerQuestionsDetailList: List<ProductMessage>?,
    @Json(name = "hasNextPage") val hasNextPage: Boolean,
    @Json(name = "message") val message: String,
    @Json(name = "noDataButtonText") val noDataButtonText: String,
    @Json(name = "noNewQuestionsAllowedMessage") val noNewQuestionsAllowedMessage: String,
    @Json(name = "success") val success: Boolean
)
