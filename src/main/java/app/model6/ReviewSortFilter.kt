package app.model6

import com.squareup.moshi.Json

/**
 * selected is mutable, so toggling it changes equals and hashCode; don't keep instances in hashed
 * sets across toggles.
 */
data class ReviewSortFilter(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "selected")
    var selected: Boolean,
    @field:Json(name = "name")
    val name: String
)
