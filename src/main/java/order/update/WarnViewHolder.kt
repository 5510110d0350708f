/*
 * Shows a WarningMessageState's message in the row's single text view; any other item type fails
 * the cast in bindItem.
 */
package order.update

import app.binding.TextViewBinding
import app.ui2.BindingViewHolder

class WarnViewHolder(val binding: TextViewBinding) : BindingViewHolder(binding) {


    override fun bindItem(item: Any) {
        item as WarningMessageState
        with(binding.textView) {
            text = item.message
        }
    }

}
