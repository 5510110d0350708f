/*
 * Carries an action's redirect target, cart item identifiers, style, text and numeric type.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable, so any may be absent or null.
 */
@Parcelize
data class ActionModel(
    @Json(name = "redirectUrl") val redirectUrl: String?,
    @Json(name = "shoppingCartItemIdentifierList") val shoppingCartItemIdentifierList: List<String>?,
    @Json(name = "style") val style: Int?,
    @Json(name = "text") val text: String?,
    @Json(name = "type") val type: Int?
) : Parcelable
