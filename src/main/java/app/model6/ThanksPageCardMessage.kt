/*
 * Holds a show-card-message flag and a waiting time that defaults to 15 * 60, which is 900.
 */
package app.model6

import com.squareup.moshi.Json

data class ThanksPageCardMessage(
    @Json(name = "cardMessageWaitingTime") var cardMessageWaitingTime: Int = 15 * 60,
    @Json(name = "showCardMessage") var showCardMessage: Boolean
)
