/*
 * Holds the reply to an SMS verification call, which Moshi maps from the JSON keys named in each
 * @field:Json annotation. All four properties are declared non-null, and popup nests a PopUp
 * object.
 */
package app.model6

import com.squareup.moshi.Json

data class SmsVerifyResponse(
    @field:Json(name = "phoneNumber")
    val phoneNumber: String,
    @field:Json(name = "status")
    val status: Int,
    @field:Json(name = "informationText")
    val informationText: String,
    @field:Json(name = "popup")
    val popup: PopUp
) {
    /**
     * Builds the text with a StringBuilder in constructor order, so popup prints through PopUp's
     * own toString.
     */
    override fun toString(): String {
        val builder = StringBuilder("WalletSmsVerifyResponse(phoneNumber=")
        builder.append(phoneNumber)
        builder.append(", status=")
        builder.append(status)
        builder.append(", informationText=")
        builder.append(informationText)
        builder.append(", popup=")
        builder.append(popup)
        builder.append(")")
        return builder.toString()
    }
}
