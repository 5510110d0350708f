package com.rallemex.rallemex.network.model

import com.squareup.moshi.Json

/**
 * One entry of the delivery date strip: a date the product can be sent on, or the trailing
 * calendar entry that opens the full calendar. The strip shows formattedDate as title and
 * dayOfWeek as subtitle.
 */
data class DatePickerDateItems(
    @Json(name = "uid") val uid: Int = 0,
    @Json(name = "formattedDate") val formattedDate: String? = null,
    @Json(name = "dayOfWeek") val dayOfWeek: String? = null,
    @Json(name = "formattedTime") val formattedTime: String? = null,
    @Json(name = "iconUrl") val iconUrl: String? = null,
    @Json(name = "selected") val selected: Boolean = false,
    @Json(ignore = true) val viewType: ViewType = ViewType.DATE
) {
    val title: String? get() = formattedDate
    val subtitle: String? get() = dayOfWeek
    val isSelected: Boolean get() = selected

    enum class ViewType {
        DATE,
        CALENDAR
    }
}
