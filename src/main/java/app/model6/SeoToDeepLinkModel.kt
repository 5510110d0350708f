package app.model6

import com.squareup.moshi.Json

data class SeoToDeepLinkModel(

    @Json(name = "deeplinkUrl")
    val appUrl: String,

    @Json(name = "shouldOpenBrowser")
    val shouldOpenBrowser: Boolean,

    @Json(name = "webLink")
    @Transient
    val webLink: String = "",

    @Json(name = "originalLink")
    val originalLink: String?,

    // The shop location the link carries (network.model.SeoToDeepLinkModel's field); the link
    // views that resolve a web link put it into the cart's location.
    @Json(name = "location")
    val location: com.rallemex.rallemex.network.model.LocationModel? = null

) {
    // Falls back to webLink when originalLink is null or empty
    val effectiveLink: String?
        get() =
            if (originalLink.isNullOrEmpty()) webLink
            else originalLink

}
