/*
 * Parcelable message bundling an icon string, a title and a body text, all non-null.
 */
package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyInfoMessage(
    @Json(name = "icon") val icon: String,
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String
) : Parcelable
