/*
 * Parcelable holder of nullable small and large template strings plus a selection flag that starts
 * false.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Templates(
    @Json(name = "small") var small: String? = null,
    @Json(name = "large") var large: String? = null,
    @Json(name = "isSelected") var isSelected: Boolean = false
) : Parcelable
