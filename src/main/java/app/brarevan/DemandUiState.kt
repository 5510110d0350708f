/*
 * Holds one immutable snapshot of the demand screen: the demand, its messages, upload limits, and
 * scroll and input-error flags. The defaults give an empty screen, and changes are made by
 * copying.
 */
package app.brarevan

import app.additionalproduct.DemandState
import app.model6.FileDemandSettings
import app.model6.ImageDemandFileSettings
import app.model6.MessagesModel

data class UiState(
    val demandsState: DemandState = DemandState(),
    val productLink: String = "",
    val messageModal: List<MessagesModel> = emptyList(),
    val isShowMessageArea: Boolean = false,
    val fileUploadSettings: FileDemandSettings? = null,
    val imageUploadSettings: ImageDemandFileSettings? = null,
    val shouldScrollToBottom: Boolean = false,
    val id: Int = 0,
    val customerIdHashed: String = "",
    val inputError: Boolean = false,
    val infoMessage: String = ""
)
