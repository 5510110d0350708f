/*
 * Shows a warning row by putting the item's warningMessage into the frame's single text view; any
 * other item type fails the cast.
 */
package app.factory

import app.ui2.BaseViewHolder
import app.binding.FrameTextBinding
import app.model6.OrderListItem

class WarnInfoHolder(private val binding: FrameTextBinding) : BaseViewHolder(binding.root, 0) {
    override fun bindItem(item: Any) {
        val warnInfoItem = item as OrderListItem.OrderWarnInfoItem
        with(binding) {
            textView.text = warnInfoItem.warningMessage
        }
    }
}
