/*
 * An OrderResult for a submitted survey, carrying an optional message and an optional success
 * flag.
 */
package api.request

data class SurveySubmitted(val message: String?, val success: Boolean?): OrderResult
