/*
 * Binds support list rows of two kinds. An order row shows an order's number, image, name and
 * status and opens that order on click, and a header row shows a title resource. The constructor
 * fixes the view type and binding, and bindItem casts both by that type, so each item must reach a
 * holder of the matching kind.
 */
package app.viewholders

import app.binding.OrderSurveyBinding
import app.binding.TextPairBinding
import supportitems.SupportHeader
import supportitems.SupportOrderItem
import app.order2.OrderMoreAction
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.MoreActionType

class OrderItemViewHolder : BaseViewHolder {

    val binding: ViewBinding
    val viewType: Int

    constructor(binding: OrderSurveyBinding) : super(binding.root, 0) {
        this.viewType = 0
        this.binding = binding
    }

    /**
     * For the header type, the base holder gets firstText as its item view instead of a root view.
     */
    constructor(binding: TextPairBinding) : super(binding.firstText, 0) {
        this.viewType = 1
        this.binding = binding
    }

    override fun bindItem(item: Any) {
        when(viewType){
            0-> {
                item as SupportOrderItem
                binding as OrderSurveyBinding
                // When order is null, this whole block is skipped, so no text, image or click
                // listener is set.
                item.order?.apply {
                    binding.productName.text = viewContext.getString(R.string.home_order_no, id)
                    binding.productImage.loadImage(imageUrl)
                    binding.orderId.text = name
                    binding.question.text = statusText
                    val moreActions = mutableListOf<OrderMoreAction>()
                    if (canMessagingBranch) {
                        moreActions.add(OrderMoreAction(MoreActionType.ASK_SELLER, R.string.ordertrack_question))
                    }
                    if (canCancelItem) {
                        moreActions.add(OrderMoreAction(MoreActionType.CANCEL, R.string
                            .ordertrack_cancel))
                    }
                    // The click goes through handler 1, which navigates to the guest order screen
                    // using this order's id as a string.
                    binding.root.setClickAndDisable { CallbackDispatcher(1, this@OrderItemViewHolder, item).invoke(it) }
                }
            }
            else -> {
                // Header rows bind only the second text, from the item's string resource.
                item as SupportHeader
                (binding as TextPairBinding)
                    .secondText.setText(item.titleRes)
            }
        }
    }
}
