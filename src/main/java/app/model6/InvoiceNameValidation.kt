/*
 * Holds a regex pattern and its message, both read from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class InvoiceNameValidation(
    @Json(name = "regex")
    val regex: String,

    @Json(name = "message")
    val message: String
)
