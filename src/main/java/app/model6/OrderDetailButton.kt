/*
 * A parcelable button, mapped from JSON by Moshi, that carries its label text and target link.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetailButton(
    @field:Json(name = "text") val text: String,
    @field:Json(name = "link") val link: String
): Parcelable
