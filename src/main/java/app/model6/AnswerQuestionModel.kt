/*
 * Moshi-mapped pair of nullable strings, one bold and one plain.
 */
package app.model6

import com.squareup.moshi.Json

data class AnswerQuestionModel(
    @field:Json(name = "boldText")
    val boldText: String?,
    @field:Json(name = "text")
    val text: String?
)
