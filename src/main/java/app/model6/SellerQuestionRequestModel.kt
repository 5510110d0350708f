/*
 * Request body for a new seller question: product, category, text and whether to hide the customer
 * name.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionRequestModel(
    @Json(name = "hiddenCustomerName") val hiddenCustomerName: Boolean,
    @Json(name = "productId") val productId: Int,
    @Json(name = "question") val question: String,
    @Json(name = "questionCategoryId") val questionCategoryId: Int,
)
