/*
 * Maps a permissions object from JSON into phone, sms, mail and general flags and an
 * isPermittedData flag, plus a title, a description and a list of PermissionThoughtful entries for
 * special-day permissions.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Every field is required by the constructor; none has a default value.
 */
data class ContactPermissions (@Json(name= "phone") val phone: Boolean,
                               @Json(name= "sms") val sms: Boolean,
                               @Json(name= "mail") val mail: Boolean,
                               @Json(name="general") val general: Boolean,
                               @Json(name= "isPermittedData") val isPermittedData: Boolean,
                               @Json(name= "specialDayTitle") val specialDayTitle: String,
                               @Json(name= "specialDayDescription") val specialDayDescription: String,
                               @Json(name= "specialDayPermissions") val specialDayPermissions: List<PermissionThoughtful>
)
