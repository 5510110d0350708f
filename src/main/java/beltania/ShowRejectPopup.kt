/*
 * Event requesting the reject popup, with its comment and rejection id.
 */
package beltania

import com.rallemex.rallemex.network.model.RejectPopupContent

internal data class ShowRejectPopup(
    val content: RejectPopupContent,
    val comment: String,
    val rejectionId: Int
) : MessageContract
