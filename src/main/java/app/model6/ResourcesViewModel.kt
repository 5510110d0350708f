/*
 * Holds display strings read from a JSON payload, each returned unchanged by a public getter.
 * whereToSend and searchAddressPlaceHolder are non-null with no default, so they must always be
 * supplied. The receiver name and both reminder page texts are nullable and may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class ResourcesViewModel(
    @field:Json(name = "whereToSend")
    private val whereToSend: String,
    @field:Json(name = "searchAddressPlaceHolder")
    private val searchAddressPlaceHolder: String,
    @field:Json(name = "receiverName")
    private val receiverName: String?,
    @field:Json(name = "reminderPageInformationText")
    private val reminderPageInformationText: String?,
    @field:Json(name = "reminderPastOrderPageInformationText")
    private val reminderPastOrderPageInformationText: String?
) {
    val receiverNameValue: String? get() = receiverName
    val reminderPageInformationTextValue: String? get() = reminderPageInformationText
    val reminderPastOrderPageInformationTextValue: String? get() = reminderPastOrderPageInformationText
    val searchAddressPlaceHolderValue: String get() = searchAddressPlaceHolder
    val whereToSendValue: String get() = whereToSend
}
