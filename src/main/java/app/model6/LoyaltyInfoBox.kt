/*
 * Parcelable info box pairing text with an alertType kept as a raw Int.
 */
package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyInfoBox(
    @Json(name = "text") val text: String,
    @Json(name = "alertType") val alertType: Int
) : Parcelable
