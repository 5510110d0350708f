/*
 * Holds the same name and link fields as LoyaltyButtonModel, but implements Parcelable through
 * @Parcelize.
 */
package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyButtonViewModel(
    @Json(name = "name") val name: String,
    @Json(name = "link") val link: String
) : Parcelable
