/*
 * A refund response mapped by Moshi that holds an optional refund view model, a contact phone and
 * an SMS-verification flag, each also exposed through a renamed getter.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderRefundResponse(
    @Json(name = "orderItemRefundViewModel") val orderItemRefundViewModel: CancellationRefundResponse?,
    @Json(name = "phone") val phone: String,
    @Json(name = "smsVerificationRequired") val smsVerificationRequired: Boolean
) {
    val contactPhone:String  get(){
        return phone

    }

    val refundViewModel: CancellationRefundResponse?  get(){
        return orderItemRefundViewModel

    }

    val isSmsRequired : Boolean get(){
        return smsVerificationRequired

    }

}
