/*
 * A Frame requesting SMS verification with a phone number, a customer token and a verify type.
 */
package app.refund

import com.rallemex.rallemex.network.model.VerifyType

data class SmsVerificationRequired(
    val phoneNumber: String,
    val customerToken: String,
    val verifyType: VerifyType,
) : Frame
