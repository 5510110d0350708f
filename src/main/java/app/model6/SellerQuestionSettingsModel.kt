/*
 * Maps the question length limits from JSON: a minimum and a maximum character count, each paired
 * with the error message for breaking it.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionSettingsModel(
    @Json(name = "minQuestionCharactersCount") val minQuestionCharactersCount: Int,
    @Json(name = "maxQuestionCharactersCount") val maxQuestionCharactersCount: Int,
    @Json(name = "minQuestionCharactersCountErrorMessage") val minQuestionCharactersCountErrorMessage: String,
    @Json(name = "maxQuestionCharactersCountErrorMessage") val maxQuestionCharactersCountErrorMessage: String,
)
