/*
 * Request body that sends an encrypted order code together with the end of a phone number for
 * checking.
 */
package app.model6

import com.squareup.moshi.Json

data class CheckCustomerPhoneRequest(
    @Json(name = "encryptedOrderCode")
    val encryptedOrderCodeText: String,
    @Json(name = "endOfPhoneNumber")
    val endOfPhoneNumberText: String,
    @Json(name = "orderCodeType")
    val orderCodeTypeValue: Int
)
