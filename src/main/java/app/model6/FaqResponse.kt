/*
 * Wraps the frequently asked questions list parsed from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class FaqResponse(
	@Json(name = "frequentlyAskedQuestions") val frequentlyAskedQuestions: List<FrequentlyAskedQuestion>
) {
	val frequentlyAskedQuestionsValue: List<FrequentlyAskedQuestion>
		get() = frequentlyAskedQuestions
}
