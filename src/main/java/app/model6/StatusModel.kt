/*
 * Carries order progress counts for target, completed and missing orders, plus optional texts read
 * from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class StatusModel(
    @Json(name = "targetOrderCount")
    var targetOrderCount: Int,

    @Json(name = "completedOrderCount")
    var completedOrderCount: Int,

    @Json(name = "missingOrderCount")
    var missingOrderCount: Int,

    @Json(name = "texts")
    var texts: TextsModel?
) {
    /**
     * These computed getters read the public vars on each call, so any later assignment shows
     * through them.
     */
    val completedOrders get() = completedOrderCount
    val missingOrders get() = missingOrderCount
    val targetOrders get() = targetOrderCount
    val textsValue get() = texts
}
