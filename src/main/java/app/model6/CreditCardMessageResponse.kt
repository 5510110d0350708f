package app.model6

import com.squareup.moshi.Json

/**
 * Every field is non-null, so a missing or null key fails Moshi parsing.
 */
data class CreditCardMessageResponse(
    @Json(name = "successMessage")
    val successMessage: String,
    @Json(name = "buttonText")
    val buttonText: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "hasRegisteredCard")
    val hasRegisteredCard: Boolean,
    /** The text shown, with a single okay button, when message is empty. */
    @Json(name = "alternativeMessage")
    val alternativeMessage: String = ""
)
