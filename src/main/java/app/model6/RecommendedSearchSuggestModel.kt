/*
 * Holds a titled, sequenced group of search suggestions decoded from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class RecommendedSearchSuggestModel constructor(@field:Json(name = "title")
                                                val title: String, @field:Json(name = "sequence")
                                                var sequence: Int, @field:Json(name = "suggestions")
                                                val suggestions: List<Suggest>) {
    /**
     * Returns the suggestions list itself, not a copy.
     */
    val suggestionList: List<Suggest> get() = suggestions
}
