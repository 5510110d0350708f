/*
 * Moshi request body holding a deliver type and page, with pageSize defaulting to 0 and version to
 * 1.
 */
package api.request

import com.squareup.moshi.Json

data class DeliveryRequest(
    @Json(name = "deliverType") val deliverType: Int,
    @Json(name = "page") val page: Int,
    @Json(name = "pageSize") val pageSize: Int = 0,
    @Json(name = "version") val version: Int = 1
) {
    override fun toString(): String {
        return "Request(deliverType=$deliverType, page=$page, pageSize=$pageSize, version=$version)"
    }
}
