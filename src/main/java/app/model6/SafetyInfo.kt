/*
 * Safety section with text, a tooltip and an optional image list; htmlContent is transient, so
 * Moshi skips it and it starts null.
 */
package app.model6

import com.squareup.moshi.Json

data class SafetyInfo(
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "content")
    val content: String,
    @field:Json(name = "tooltip")
    val tooltip: String,
    @field:Json(name = "imageList")
    val imageList: List<String>?,

    @Transient
    var htmlContent: CharSequence? = null
)
