/*
 * Parcelable Moshi request carrying a single uuId string under key uuId.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerTrackingRequest(
    @Json(name = "uuId")
    val uuId: String
) : Parcelable
