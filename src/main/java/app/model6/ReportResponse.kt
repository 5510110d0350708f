/*
 * Carries a message title and text from a report response, both non-null strings read through
 * getters.
 */
package app.model6

import com.squareup.moshi.Json

data class ReportResponse(
    @field:Json(name = "messageTitle")
    private val messageTitle: String,
    @field:Json(name = "messageText")
    private val messageText: String
) {
    fun getMessageTextValue(): String {
        return messageText
    }
    fun getMessageTitleValue(): String {
        return messageTitle
    }
}
