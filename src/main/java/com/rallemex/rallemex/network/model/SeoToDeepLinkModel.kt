/*
 * Carries the JSON field deeplinkUrl as appUrl, plus an optional location, a browser flag, a web
 * link and an optional original link.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SeoToDeepLinkModel(
    val location: LocationModel?,
    @Json(name = "deeplinkUrl") val appUrl: String,
    val shouldOpenBrowser: Boolean,
    @Transient val webLink: String,
    val originalLink: String?
) {
    /**
     * Returns originalLink unless it is null or empty, so an originalLink of "" falls back to
     * webLink.
     */
    fun getNavigateLink() = if (originalLink.isNullOrEmpty()) {
        webLink
    } else {
        originalLink
    }
}
