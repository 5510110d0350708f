/*
 * Request body for creating a wallet, pairing a phone number with whether the contract was
 * checked, sent under the keys named in the annotations.
 */
package app.model6

import com.squareup.moshi.Json

data class CreateRequest(
    @field:Json(name = "phoneNumber")
    val phoneNumber: String,
    @field:Json(name = "isContractChecked")
    val contractChecked: Boolean
) {
    fun phoneNumberValue(): String {
        return phoneNumber
    }

    fun isContractCheckedFlag(): Boolean {
        return contractChecked
    }

    override fun toString(): String {
        return "WalletCreateRequest(phoneNumber=$phoneNumber, isContractChecked=$contractChecked)"
    }
}
