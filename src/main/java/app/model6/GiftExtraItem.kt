/*
 * Holds one flower gift extra switch-button item, read from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class GiftExtraItem(
    @Json(name = "id") val id: Int,
    @Json(name = "homepageSwitchStatus") val homepageSwitchStatus: Int,
    @Json(name = "tabImage") val tabImage: String?,
    @Json(name = "selectedTabImage") val selectedTabImage: String?,
    @Json(name = "backgroundColor") val backgroundColor: String?,
    @Json(name = "borderColor") val borderColor: String,
    @Transient var checked: Boolean = false
)
