/*
 * Holds the home page response: its sections in order, an optional page type, scroll page ids and
 * a switch status integer.
 */
package app.model6

import com.squareup.moshi.Json

data class HomeViewModel(
    @Json(name = "sections")
    val sections: List<HomeSectionsViewModel>,
    @Json(name = "pageType")
    val pageType: String?,
    @Json(name = "scrollPageIds")
    val scrollPageIds: List<Int>,
    @Json(name = "homepageSwitchStatus")
    val homepageSwitchStatus: Int
)
