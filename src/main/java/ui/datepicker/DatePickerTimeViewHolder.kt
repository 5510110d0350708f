/*
 * Binds a time option into its text view, setting the text and the selected flag, and sends row
 * taps through a ClickDispatcher that holds the adapter and the item.
 */
package ui.datepicker

import app.basket.ClickDispatcher
import app.binding.TextPairBinding
import app.ui2.BindingViewHolder
import app.size.LabeledSizeParcel

class DatePickerTimeViewHolder(
    val adapter: DatePickerTimeAdapter,
    val binding: TextPairBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) { val item = item as LabeledSizeParcel
        binding.run {
            firstText.apply {
                text = item.text
                isSelected = item.isSelected
            }
            root.setOnClickListener(ClickDispatcher(23, adapter, item))
        }
    }
}
