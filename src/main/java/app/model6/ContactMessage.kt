/*
 * Forms a contact message body for JSON, with applicationType set to 1 when the caller omits it.
 */
package app.model6

import com.squareup.moshi.Json

data class ContactMessage(@Json(name= "name") val name: String, @Json(name= "email") val email: String,
                          @Json(name= "orderId") val orderId: String, @Json(name= "message") val message: String,
                          @Json(name= "applicationType") val applicationType: Int = 1)
