/*
 * Holds a customer review detail with the validation message for text box length; no Json
 * annotations here, so names map as written.
 */
package app.model6

data class EditCommentReviewResponse(
	val customerReviewDetail: CustomerReviewDetail,
	val textboxLengthValidationMessage: String
) {

	val textboxLengthValidationMessageValue: String
		get() = textboxLengthValidationMessage

	val customerReviewDetailValue: CustomerReviewDetail
		get() = customerReviewDetail
}
