/*
 * Parcelable Moshi model of a banner: an image path and link, both nullable.
 */
package app.order2

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
    @Json(name = "imagePath") val imagePath: String?,
    @Json(name = "link") val link: String?
) : Parcelable
