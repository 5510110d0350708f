package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Loyalty FAQ.
 */
@Parcelize
data class LoyaltyFaq(
    @Json(name = "question") val question: String,
    @Json(name = "answer") val answer: String
) : Parcelable
