/*
 * Holds one order product for the ValleTix payload: its id, name, image URL, complaint update data
 * and a list of country codes.
 */
package app.model6

import com.squareup.moshi.Json

data class ValleTix(
    @Json(name = "orderProductId")
    val orderProductId: Int,
    @Json(name = "productName")
    val productName: String,
    @Json(name = "productImageUrl")
    val productImageUrl: String,
    @Json(name = "updateCustomerComplaints")
    val updateCustomerComplaints: CustomerComplaints,
    @Json(name = "countryCodeList")
    val countryCodeList: List<Any>
)
