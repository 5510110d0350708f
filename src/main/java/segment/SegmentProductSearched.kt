/*
 * Holds a product-search event for Moshi, which keys each field by its @Json name.
 */
package segment

import com.squareup.moshi.Json

/**
 * Only query and listType must be supplied; channel defaults to 5 and the other fields to false or
 * null, and the list type is keyed "list_type" here.
 */
data class SegmentProductSearched(
        @Json(name = "query") val query: String,
        @Json(name = "list_type") val listType: String,
        @Json(name = "channel") val channel: Int = 5,
        @Json(name = "isPrevious") val isPrevious: Boolean = false,
        @Json(name = "isSuggested") val isSuggested: Boolean = false,
        @Json(name = "position") val position: Int? = null,
        @Json(name = "suggestUrl") val suggestUrl: String? = null,
        @Json(name = "suggestions") val suggestions: List<SegmentSearchSuggestionsModel>? = null,
        @Json(name = "isCopiedProductName") val isCopiedProductName: Boolean = false,
)
