/*
 * Shows a loyalty item's payload in a single text view through applyText.
 */
package app.factory

import app.binding.FrameTextBinding
import app.model6.OrderListItem
import app.ui2.BindingViewHolder
import textviews.applyText

class LoyaltyViewHolder(private val binding: FrameTextBinding) : BindingViewHolder(binding) {
    override fun bindItem(item: Any) {
        with(item as OrderListItem.LoyaltyItem) {
            binding.textView.applyText(payload)
        }
    }
}
