/*
 * Moshi-mapped JSON payload holding a list of address suggestion items.
 */
package app.model6

import com.squareup.moshi.Json

data class AddressSuggests(
        @Json(name = "addressList") val addressList: List<AddressSuggestItem>
)
