/*
 * Moshi decodes a popup and its SwitchPopupItem list; only height and width are nullable, so other
 * missing keys fail decoding.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * isShowPop is skipped by Moshi and starts false; it can be changed in place.
 */
data class SwitchPopup(
    @Json(name = "isShow")
    val isShow: Boolean,
    @Json(name = "isCloseButtonShow")
    val isCloseButtonShow: Boolean,
    @Json(name = "title")
    val title: String,
    @Json(name = "showHour")
    val showHour: Int,
    @Json(name = "tooltip")
    val tooltip: String,
    @Json(name = "homepageSwitchPopupItems")
    val homepageSwitchPopupItems: List<SwitchPopupItem>,
    @Json(name = "height")
    val height: Int?,
    @Json(name = "width")
    val width: Int?,
    @Json(ignore = true)
    var isShowPop: Boolean = false
)
