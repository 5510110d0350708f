/*
 * Delivery survey parsed by Moshi; every field is nullable, and none has a default, so Kotlin
 * callers must pass all five.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderDeliverySurvey(
    @Json(name = "surveyIdToken") val surveyIdToken: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "questions") val questions: List<SurveyQuestion>?,
    @Json(name = "status") val status: Int?,
    @Json(name = "statusMessage") val statusMessage: StatusMessage?,
)
