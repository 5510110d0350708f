/*
 * A drop-down entry wrapping a refund sub-reason payload. key and value override AbsDropDownModel,
 * and isSelected marks the chosen entry.
 */
package app.refund

import com.rallemex.data.models.AbsDropDownModel
import kotlinx.parcelize.Parcelize
import app.model6.RefundSubReason as SubReasonPayload

@Parcelize
data class SubReasonDropDownItem(
    override val key: Int,
    override val value: String,
    val isSelected: Boolean,
    val payload: SubReasonPayload
) : AbsDropDownModel()
