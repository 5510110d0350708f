/*
 * Carries four display strings and an integer target switch status, each bound by Moshi to the
 * JSON key of the same name.
 */
package app.model6

import com.squareup.moshi.Json

data class SwitchSearchDescription(
    @Json(name = "descriptionText") val descriptionText: String,
    @Json(name = "descriptionBoldText") val descriptionBoldText: String,
    @Json(name = "choiceText") val choiceText: String,
    @Json(name = "underLineChoiceText") val underLineChoiceText: String,
    @Json(name = "targetSwitchStatus") val targetSwitchStatus: Int
) {
    /**
     * Returns targetSwitchStatus unchanged, with no conversion.
     */
    fun getTargetSwitchStatusAlias() = targetSwitchStatus
}
