package app.model6

import com.squareup.moshi.Json

/**
 * Read from GeneralSettingsModel.garvaDex, which may be null; title itself is non-nullable.
 */
data class GarvaDex(
    @Json(name = "isShow") val isShow: Boolean,
    @Json(name = "title") val title: String,
    @Json(name = "isOpenAfterMainSelection") val isOpenAfterMainSelection: Boolean
)
