/*
 * Moshi fills these nullable, mutable properties from JSON keys of the same names.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can pass through Intents or Bundles.
 */
@Parcelize
data class PageDetail(
    @Json(name = "dateText") var dateText: String?,
    @Json(name = "deliveryText") var deliveryText: String?,
    @Json(name = "productImage") var productImage: String?,
    @Json(name = "productName") var productName: String?,
) : Parcelable
