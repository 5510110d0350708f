/*
 * Shows up to two order-level text buttons. Type 1 fills the underlined extra view and type 2
 * fills the secondary view, and each is wired to a ButtonClickHandler. Both views are hidden
 * first, so a type missing from the list stays hidden when the holder is reused.
 */
package app.factory

import android.view.View
import android.widget.TextView
import app.binding.OrderUpdateBinding
import extensions.setClickAndDisable
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class ButtonsViewHolder(private val listener: OrderAdapter, private val binding: OrderUpdateBinding) :
    BaseViewHolder(binding.root) {

    override fun bindItem(item: Any) {
        item as OrderListItem.OrderButtonItems
        (binding.extraView as View).visibility = View.GONE
        (binding.secondaryView as View).visibility = View.GONE
        item.buttonAttributesList.forEach { buttonAttributes ->
            with(binding) {
                // Types other than 1 and 2 are skipped. If two entries share a type, the later one
                // sets the text and handler last.
                when (buttonAttributes.type) {
                    1 -> {
                        (extraView as TextView).apply {
                            visibility = View.VISIBLE
                            paint.isUnderlineText = true
                            text = buttonAttributes.text
                            setClickAndDisable(ButtonClickHandler(listener, buttonAttributes, 0))
                        }
                    }
                    2 -> {
                        (secondaryView as TextView).apply {
                            visibility = View.VISIBLE
                            text = buttonAttributes.text
                            setClickAndDisable(ButtonClickHandler(listener, buttonAttributes, 1))
                        }
                    }
                }
            }
        }
    }

}
