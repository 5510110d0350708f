/*
 * Holds validation settings from JSON: a phone string, a password count, a surname regex, and
 * optional lists of email domain suggestions and invoice name rules whose entries may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class Validations(
    @Json(name = "phone")
    val phone: String,

    @Json(name = "passwordCount")
    val passwordCount: Int,

    @Json(name = "surnameRegex")
    val surnameRegex: String,

    @Json(name = "emailDomainSuggestions")
    val emailDomainSuggestions: List<String?>?,

    @Json(name = "invoiceNameValidations")
    val invoiceNameValidations: List<InvoiceNameValidation?>?
)
