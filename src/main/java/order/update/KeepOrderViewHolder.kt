/*
 * Binds a KeepOrderState list item to a frame button. The button label is set as a styled span,
 * and clicks report the bound item to the adapter.
 */
package order.update

import android.text.SpannableString

import app.ui2.BindingViewHolder
import com.rallemex.rallemex.order.update.OrderUpdateClickListener
import app.binding.FrameButtonBinding
import app.model6.OrderUpdateModel
import app.util3.CommonUtils

class KeepOrderViewHolder(
    private val listener: OrderUpdateAdapter,
    private val binding: FrameButtonBinding
) : BindingViewHolder(binding) {

    override fun bindItem(data: Any) {
        // Throws ClassCastException if any other item type is routed to this holder.
        bindKeepOrder(data as KeepOrderState)
    }

    fun bindKeepOrder(data: KeepOrderState) = with(binding) {
        val button: OrderUpdateModel.ReserveOrderButton = data.button
        val text = SpannableString.valueOf(button.text)
        // The whole button text is passed as boldText, and the span string is assigned only after
        // styling.
        CommonUtils.applyStyleSpans(text, boldText = button.text)
        this.button.text = text

        // A new listener is set on each bind, so a recycled holder reports the item currently
        // bound.
        this.button.setOnClickListener(OrderUpdateClickListener(listener, data))
    }

}
