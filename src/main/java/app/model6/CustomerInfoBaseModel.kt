/*
 * Moshi model for a customer's name, email, tax, address, phone, country and company details, each
 * read from the JSON key of the same name.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Only phoneCountryId and country have constructor defaults: null and 0 when not passed.
 */
data class CustomerInfoBaseModel(

    @Json(name = "name")
    val name: String,

    @Json(name = "email")
    val email: String,

    @Json(name = "tax")
    val tax: TaxInfoModel?,

    @Json(name = "address")
    val address: String?,

    @Json(name = "phone")
    val phone: String?,

    @Json(name = "phoneCountryId")
    val phoneCountryId: Int? = null,

    @Json(name = "country")
    val country: Int? = 0,

    @Json(name = "companyName")
    val companyName: String?
)
