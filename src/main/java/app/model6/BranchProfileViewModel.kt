/*
 * Branch profile data (title, image, link, banner, rating and count), all optional, so callers
 * must handle null for each.
 */
package app.model6

import com.squareup.moshi.Json

data class BranchProfileViewModel(
    @field:Json(name = "title")
    val title: String? = null,
    @field:Json(name = "image")
    val image: String? = null,
    @field:Json(name = "link")
    val link: String? = null,
    @field:Json(name = "banner")
    val banner: String? = null,
    @field:Json(name = "rating")
    val rating: Double? = null,
    @field:Json(name = "count")
    val count: Int? = null
)
