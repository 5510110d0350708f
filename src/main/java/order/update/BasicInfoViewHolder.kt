/*
 * Binds an OrderBasicInfoState into a MultiViewHolder. secondView takes the basic-info state and
 * thirdView the additional-product state, while firstView is shown only when an additional product
 * is present. Clicks on the product view go to a handler built around the owning adapter.
 */
package order.update

import androidx.core.view.isVisible
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import com.base.widget.AdditionalProductView
import com.base.widget.OrderBasicInfoView
import com.rallemex.rallemex.order.update.OrderUpdateItemHandler

class BasicInfoViewHolder(val adapter: OrderUpdateAdapter, val binding: MultiViewHolder) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindData(item as OrderBasicInfoState)
    }

    fun bindData(data: OrderBasicInfoState) {
        val firstView = binding.secondView as OrderBasicInfoView
        val secondView = binding.thirdView as AdditionalProductView

        with(firstView) {
            state = data.state
        }

        with(binding.firstView) {
            isVisible = data.additionalProductState != null
        }

        // When additionalProductState is null, the product view keeps its earlier state and is
        // hidden only through firstView.
        data.additionalProductState?.apply {
            secondView.state = this
        }

        with(secondView) {
            // A fresh handler is attached on every bind, so a recycled holder always reports to
            // this adapter.
            onItemClicked = OrderUpdateItemHandler(this@BasicInfoViewHolder.adapter)
        }
    }
}
