/*
 * One entry of a SwitchPopup list; all fields except fullScreenImage must be present and non-null.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * checked and isOpenAfterMainSelection are left out of JSON and start false; checked is a val, so
 * only copy can change it.
 */
data class SwitchPopupItem (
    @Json(name = "id")
    val id: Int,
    @Json(name = "text")
    val text: String,
    @Json(name = "image")
    val image: String,
    @Json(name = "logo")
    val logo: String,
    @Json(name = "logoWhite")
    val logoWhite: String,
    @Json(name = "logoSmall")
    val logoSmall: String,
    @Json(name = "logoSmallWhite")
    val logoSmallWhite: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "homepageSwitchStatus")
    val homepageSwitchStatus: Int,
    @Json(name = "fullScreenImage")
    val fullScreenImage: String?,
    @Json(ignore = true)
    val checked: Boolean = false,
    @Json(ignore = true)
    var isOpenAfterMainSelection: Boolean = false,
)
