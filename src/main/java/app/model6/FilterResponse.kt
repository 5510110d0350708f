/*
 * JSON wrapper for a possibly null list of root filters.
 */
package app.model6

import com.rallemex.rallemex.network.model.RootFilter
import com.squareup.moshi.Json

data class FilterResponse(
    @field:Json(name = "list") val list: List<RootFilter>?
)
