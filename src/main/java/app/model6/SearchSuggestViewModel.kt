/*
 * Wrapper whose single "search" key holds the suggest result.
 */
package app.model6

import com.squareup.moshi.Json

data class SearchSuggestViewModel(
    @field:Json(name = "search")
    var search: SearchSuggestSearchViewModel
)
