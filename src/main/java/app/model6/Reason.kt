package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Represents following JSON:
 *   {
 *     "text": String,
 *     "value": Int,
 *     "subReasonList": [ ... ]
 *   }
 */
@Parcelize
data class Reason(
    @field:Json(name = "text") val text: String,
    @field:Json(name = "value") val value: Int,
    @field:Json(name = "subReasonList") val subReasonList: List<RefundSubReason>?
) : Parcelable
