/*
 * Moshi-mapped request pairing an optional address, defaulting to null, with required shopping
 * cart identifiers.
 */
package app.model6

import com.squareup.moshi.Json

data class ShippingAddressesRequest(

    @Json(name = "address")
    val address: Address2? = null,

    @Json(name = "shoppingCartIdentifierList")
    val shoppingCartIdentifierList: List<String>
)
