package app.model6

import com.squareup.moshi.Json

/**
 * description is nullable, so a missing list is distinct from an empty one.
 */
data class LoyaltyInfoModal(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>?
) {
    /** The modal's lines, each shown as a bullet row. */
    val items: List<String>? get() = description
}
