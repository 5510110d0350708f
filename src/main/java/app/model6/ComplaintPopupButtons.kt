/*
 * Decodes a complaint popup button's numeric type and label.
 */
package app.model6

import com.rallemex.rallemex.network.model.ButtonType
import com.squareup.moshi.Json

data class ComplaintPopupButtons(
    @Json(name = "type") val type: Int,
    @Json(name = "text") val text: String
) {
    /**
     * Type 1 yields Confirm and 2 yields Cancel; any other value, such as 0, throws.
     */
    fun getButtonType(): ButtonType {
        return when (type) {
            1 -> ButtonType.Confirm
            2 -> ButtonType.Cancel
            else -> throw IllegalArgumentException("Unknown button type: $type")
        }
    }
}
