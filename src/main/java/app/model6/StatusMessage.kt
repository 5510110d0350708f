/*
 * Holds an optional title and description that Moshi reads from the matching JSON keys.
 */
package app.model6

import com.squareup.moshi.Json

data class StatusMessage(
    @Json(name = "title")
    private val title: String?,
    @Json(name = "description")
    private val description: String?
) {
    val titleText: String? get() = title
    val descriptionText: String? get() = description
}
