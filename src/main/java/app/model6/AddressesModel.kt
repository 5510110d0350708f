/*
 * Holds the list of Address values read from the JSON "addresses" key.
 */
package app.model6

import com.rallemex.rallemex.network.model.Address
import com.squareup.moshi.Json

data class AddressesModel(
    @field:Json(name = "addresses") val addresses: List<Address>
)
