/*
 * Parcelable Moshi model holding a url and a phone, both non-null strings.
 */
package app.order2

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArMessageDetailViewModel(
    @Json(name = "url") val url: String,
    @Json(name = "phone") val phone: String
) : Parcelable
