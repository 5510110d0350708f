/*
 * Holds one search suggestion, where the JSON key list_type maps to listType, and only position
 * and suggestedUrl are non-nullable.
 */
package segment

import com.squareup.moshi.Json

data class SegmentSearchSuggestionsModel(
    @field:Json(name = "text") val text: String?,
    @field:Json(name = "list_type") val listType: String?,
    @field:Json(name = "position") val position: Int,
    @field:Json(name = "suggestedUrl") val suggestedUrl: String
)
