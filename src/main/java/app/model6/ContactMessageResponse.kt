/*
 * Parses the reply to a contact message: a success text, whether a new customer was registered,
 * and that customer's identifier.
 */
package app.model6

import com.squareup.moshi.Json

data class ContactMessageResponse (@Json(name= "successMessage") val successMessage: String,
                                   @Json(name= "isNewCustomerRegistered") val isNewCustomerRegistered: Boolean,
                                   @Json(name= "customerIdentifier") val customerIdentifier: String)
