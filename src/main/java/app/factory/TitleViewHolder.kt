package app.factory

import app.binding.FrameTextBinding
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class TitleViewHolder(private val binding: FrameTextBinding) : BaseViewHolder(binding.root) {
    override fun bindItem(item: Any) {
        item as OrderListItem.OrderInCompletedItem
        // Reuses the text view of FrameTextBinding for the incomplete-order message.
        binding.textView.text = item.incompletedOrderMessage
    }
}
