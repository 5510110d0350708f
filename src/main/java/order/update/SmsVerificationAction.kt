/*
 * Action signalling that SMS verification is needed, carrying the phone number and customer token.
 */
package order.update

data class SmsVerificationAction(
    val phoneNumber: String,
    val customerToken: String
) : PersonalizeAction {
    override fun toString(): String =
        "SmsVerificationRequired(phoneNumber=$phoneNumber, customerToken=$customerToken)"
}
