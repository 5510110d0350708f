/*
 * An immutable match for RealtimeMarketingModel, read from the same two JSON keys with no
 * defaults.
 */
package app.model6

import com.squareup.moshi.Json

data class RealtimeViewModel(
    @field:Json(name = "remainingTimeModel") val remainingTimeModel: RemainingTimeModel?,
    @field:Json(name = "showRemainingTime") val showRemainingTime: Boolean
) {
    /**
     * Formats both fields after the class name.
     */
    override fun toString(): String = "RealtimeViewModel(" +
        "remainingTimeModel=$remainingTimeModel, " +
        "showRemainingTime=$showRemainingTime" +
        ")"
}
