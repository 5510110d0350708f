/*
 * Holds the outcome of a review like request. getStatusType turns the optional status code into a
 * ReviewResponseStatusType through its fromStatusCode.
 */
package com.rallemex.rallemex.network.model

import com.squareup.moshi.Json

data class ReviewLikeResponseModel(
    @field:Json(name = "isSuccess") val isSuccess: Boolean,
    @field:Json(name = "statusCode") val statusCode: Int? = null,
    @field:Json(name = "errorMessage") val errorMessage: String? = null
) {

    // A missing status code is treated as 200
    fun getStatusType(): ReviewResponseStatusType {
        return ReviewResponseStatusType.fromStatusCode(statusCode ?: 200)
    }
}
