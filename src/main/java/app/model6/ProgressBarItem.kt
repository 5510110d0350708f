package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Represents following JSON:
 * {
 *     "isActive": Boolean,
 *     "text": String,
 *     "type": Int
 * }
 */
@Parcelize
data class ProgressBarItem(
    @field:Json(name = "isActive") val isActive: Boolean,
    @field:Json(name = "text") val text: String,
    @field:Json(name = "type") val type: Int
) : Parcelable
