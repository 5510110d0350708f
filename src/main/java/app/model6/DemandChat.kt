/*
 * Moshi model for one demand entry, where every field has a default, so absent JSON keys decode to
 * 0 or null. getDetailLink chooses which detail link the entry points to.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandChat(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "orderDetailLink") val orderDetailLink: String? = null,
    @Json(name = "demandDetailLink") val demandDetailLink: String? = null,
    @Json(name = "issueDetailLink") val issueDetailLink: String? = null,
    @Json(name = "branch") val branch: DemandBranch? = null,
    @Json(name = "updateDate") val updateDate: String? = null,
    @Json(name = "product") val product: DemandProduct? = null,
    @Json(name = "orderItemId") val orderItemId: Int = 0,
    @Json(name = "demandReason") val demandReason: String? = null,
    @Json(name = "demandStatus") val demandStatus: DemandStatus? = null,
    @Json(name = "question") val question: DemandQuestion? = null,
    @Json(name = "answer") val answer: DemandAnswer? = null,
    @Json(name = "bullet") val bullet: Boolean? = null
) {
    // Prefers the demand link, falls back to the issue link, else empty
    fun getDetailLink(): String {
        // Only null falls through, so an empty demandDetailLink is returned as is. If
        // demandDetailLink is null and issueDetailLink is "x", the result is "x".
        return this.demandDetailLink ?: this.issueDetailLink ?: ""
    }
}
