/*
 * Describes a complaint popup's title, message and the buttons it offers.
 */
package app.model6

import com.squareup.moshi.Json

data class ComplaintPopup(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "buttons") val buttons: List<ComplaintPopupButtons>
)
