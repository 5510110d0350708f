/*
 * Holds the answer to an add-to-cart check: availability at a branch, a message, a redirect link,
 * counts, and optional next date and delivery time. Moshi fills it from the annotated JSON keys.
 */
package app.model6

import com.squareup.moshi.Json
import java.util.Date

data class ProductAddToCartModel(
    @field:Json(name = "branchId")
    val branchId: Int,

    @field:Json(name = "isAvailable")
    val isAvailable: Boolean,

    @field:Json(name = "message")
    val message: String,

    @field:Json(name = "redirectLink")
    val redirectLink: String,

    @field:Json(name = "extraProductCount")
    val extraProductCount: Int,

    @field:Json(name = "cardCount")
    val cardCount: Int,

    @field:Json(name = "nextAvailableDate")
    val nextAvailableDate: Date?,

    @field:Json(name = "variantId")
    val variantId: Int,

    @field:Json(name = "deliveryTimeId")
    val deliveryTimeId: Int?,

    @field:Json(name = "title")
    val title: String?
) {
    /** The names the date picker and city search read these answers by. */
    val isAvailableAlias: Boolean
        get() = isAvailable

    /**
     * Returns message unchanged, like the property alias above, and adds no logic.
     */
    fun getMessageAlias(): String = message

    /**
     * Returns redirectLink unchanged under its alias name.
     */
    fun getRedirectLinkAlias(): String = redirectLink
}
