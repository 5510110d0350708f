/*
 * Shows a product message card, with the message and the card owner's name each in its own view.
 * Each view is hidden when its value is null or empty.
 */
package app.factory

import androidx.core.view.isVisible
import com.rallemex.rallemex.R
import app.binding.TooltipHeaderBinding
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class MessageCardViewHolder(
    private val binding: TooltipHeaderBinding
) :
    BaseViewHolder(binding.root) {


    override fun bindItem(item: Any) {
        item as OrderListItem.OrderProductMessageCard
        with(item) {
            with(binding) {
                // title holds the body view and value the name view, in the order the adapter passes them.
                title.let {
                    val isVisible = item.message?.isNotEmpty() == true

                    it.isVisible = isVisible

                    it.text = item.message
                }

                value.let {
                    val isVisible = item.cardName?.isNotEmpty() == true

                    it.isVisible = isVisible

                    // The resource label is put directly before the name with no separator added
                    // here. For a name X, the view shows the label followed by X.
                    it.text = viewContext.getString(R.string.message_card_owner_name) + item.cardName
                }
            }
        }
    }
}
