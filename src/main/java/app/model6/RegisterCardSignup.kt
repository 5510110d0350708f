/*
 * Parcelable signup record of email, name, phone and integer order id, mapped to same-named JSON
 * keys by Moshi.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterCardSignup(
    @Json(name = "email") val email: String,
    @Json(name = "name") val name: String,
    @Json(name = "orderId") val orderId: Int,
    @Json(name = "phone") val phone: String
) : Parcelable
