/*
 * A survey question holds its SurveyAnswer choices as a list, which itself may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class SurveyQuestion(
    @Json(name = "surveyQuestionId")
    val surveyQuestionId: Int?,
    @Json(name = "question")
    val question: String?,
    @Json(name = "answers")
    val answers: List<SurveyAnswer>?
)
