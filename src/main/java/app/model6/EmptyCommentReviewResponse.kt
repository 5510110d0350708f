/*
 * Review-screen state before any comment exists: three required flags for commented, name-shown
 * and review-allowed, plus optional error resource and customer verification, each mirrored by a
 * Value getter.
 */
package app.model6

data class EmptyCommentReviewResponse(
	val hasOrderCommented: Boolean,
	val selectedShowCustomerName: Boolean,
	val canMakeReview: Boolean,
	val errorResourceModel: ErrorResourceModel?,
	val customerVerify: CustomerVerify?
) {
	val canMakeReviewValue: Boolean
		get() = canMakeReview

	val customerVerifyValue: CustomerVerify?
		get() = customerVerify

	val errorResourceModelValue: ErrorResourceModel?
		get() = errorResourceModel

	val hasOrderCommentedValue: Boolean
		get() = hasOrderCommented

	val selectedShowCustomerNameValue: Boolean
		get() = selectedShowCustomerName
}
