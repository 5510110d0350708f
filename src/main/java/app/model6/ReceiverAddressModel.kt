/*
 * Holds the list of receiver entries decoded from the "addressList" JSON key.
 */
package app.model6

import com.squareup.moshi.Json

data class ReceiverAddressModel(@field:Json(name = "addressList") val addressList: List<ReceiverModel>)
