package app.model6

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * selected is mutable, so toggling it changes equals and hashCode; don't keep instances in hashed
 * sets across toggles. Serializable, as the comment list hands its sortings to the sort sheet in
 * a bundle.
 */
data class ReviewSortFilter(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "selected")
    var selected: Boolean,
    @field:Json(name = "name")
    val name: String
) : Serializable
