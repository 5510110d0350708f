/*
 * Parcelable attributes for a button child, carrying an optional badge value.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonChildAttributes(
    @field:Json(name = "badgeValue")
    val badgeValue: Int?
) : Parcelable
