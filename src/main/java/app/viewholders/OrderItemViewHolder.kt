package app.viewholders

import app.binding.OrderSurveyBinding
import app.binding.TextPairBinding
import app.items.ActiveOrderItem
import app.items.TextItem
import app.order2.OrderMoreAction
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.MoreActionType

/**
 * Holder for two layouts. viewType is fixed by the constructor and selects the bindItem branch.
 */
class OrderItemViewHolder : BaseViewHolder {

    val binding: ViewBinding
    val viewType: Int

    constructor(binding: OrderSurveyBinding) : super(binding.root, 0) {
        this.viewType = 0
        this.binding = binding
    }

    /**
     * For this layout the holder's item view is firstText, not the binding root.
     */
    constructor(binding: TextPairBinding) : super(binding.firstText, 0) {
        this.viewType = 1
        this.binding = binding
    }

    override fun bindItem(item: Any) {
        when(viewType){
            0-> {
                item as ActiveOrderItem
                binding as OrderSurveyBinding
                item.order.apply {
                    binding.productNameText.text = viewContext.getString(R.string.home_order_no, orderIdValue)
                    binding.productImage.loadImage(imageUrl)
                    binding.orderIdText.text = productName
                    binding.questionText.text = statusText
                    val moreActions = mutableListOf<OrderMoreAction>()
                    // Actions are added only for flags that are true, in order: ask seller, then
                    // cancel.
                    if (canMessagingBranchValue) {
                        moreActions.add(OrderMoreAction(MoreActionType.ASK_SELLER, R.string.ordertrack_question))
                    }
                    if (canCancelItemValue) {
                        moreActions.add(OrderMoreAction(MoreActionType.CANCEL, R.string
                            .ordertrack_cancel))
                    }
                    // A click goes to handler 1 of CallbackDispatcher, which navigates to the
                    // guest order screen for this order's id.
                    binding.root.setClickAndDisable(CallbackDispatcher(1, this@OrderItemViewHolder, item))
                }
            }
            else -> {
                item as TextItem
                (binding as TextPairBinding)
                    .secondText.text = item.text
            }
        }
    }
}
