/*
 * Describes one refund sub-reason option: its display text, an integer value, and whether a
 * description or an image must accompany it; Parcelize makes it Parcelable.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * isImageRequired defaults to false when it is not passed to the constructor.
 */
@Parcelize
data class RefundSubReason(
    @Json(name = "text") val text: String,
    @Json(name = "value") val value: Int,
    @Json(name = "isDescriptionRequired") val isDescriptionRequired: Boolean,
    @Json(name = "isImageRequired") val isImageRequired: Boolean = false
) : Parcelable
