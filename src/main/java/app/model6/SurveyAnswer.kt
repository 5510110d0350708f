/*
 * Moshi decodes one survey answer choice into this holder; any field may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class SurveyAnswer(
    @Json(name = "surveyAnswerId")
    val surveyAnswerId: Int?,
    @Json(name = "answer")
    val answer: String?,
    @Json(name = "hasComment")
    val hasComment: Boolean?
)
