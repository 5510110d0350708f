/*
 * Holds the card registration response read by Moshi: a success flag, redirect URL, popup title
 * and text, order token and saved card ID.
 */
package app.model6

import com.squareup.moshi.Json

data class CardRegisterInfoModel(
    @Json(name = "isSuccess")
    val success: Boolean,
    @Json(name = "redirectUrl")
    val redirectUrl: String,
    @Json(name = "popupTitle")
    val popupTitle: String,
    @Json(name = "popupText")
    val popupText: String,
    @Json(name = "popupSaveContract")
    val popupSaveContract: Boolean,
    @Json(name = "orderToken")
    val orderToken: String,
    @Json(name = "savedCardId")
    val savedCardId: Int
)
