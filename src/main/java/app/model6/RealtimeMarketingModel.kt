/*
 * Pairs an optional remaining-time model with a flag that says whether to show it.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Matches given JSON:
 * {
 *    "remainingTimeModel": { ... },
 *    "showRemainingTime": Boolean
 * }
 */
data class RealtimeMarketingModel(
    @field:Json(name = "remainingTimeModel") var remainingTimeModel: RemainingTimeModel? = null,
    @field:Json(name = "showRemainingTime") var showRemainingTime: Boolean = false
) {

    /**
     * Prints the current values of both mutable fields, which default to null and false when they
     * are not supplied.
     */
    override fun toString(): String = "RealtimeMarketingModel(" +
        "remainingTimeModel=$remainingTimeModel, " +
        "showRemainingTime=$showRemainingTime" +
        ")"
}
