/*
 * Holds the data for the first refund step. selectedReason returns the first reason item flagged
 * isSelected, or null when none is flagged.
 */
package app.refund

import app.model6.ImageUploadSettings
import app.model6.Reason
import com.base.widget.OrderBasicInfoState
import com.rallemex.rallemex.network.model.order.Notification

data class FirstState(
    val basic: OrderBasicInfoState?,
    val reasons: List<SubReasonDropDownItem>,
    val reason: Reason?,
    val imageUploadSettings: ImageUploadSettings?,
    val notification: Notification,
    val isCheckBoxVisible: Boolean,
    val isVisibleImageUpload: Boolean,
    val uploadImages: List<String>,
    val dropDownHint: String,
) {
    fun selectedReason(): SubReasonDropDownItem? {
        // If several items are flagged, only the earliest in list order counts.
        return reasons.firstOrNull { it.isSelected }
    }
}
