package order.update

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.OrderUpdateBinding
import app.ui.actions2.DispatchingThunk
import app.ui2.BindingViewHolder
import app.ui3.getDimensionSize
import com.base.widget.AdditionalProductView
import com.base.widget.OrderUpdateBoxView
import app.additionalproduct.Item
import com.rallemex.rallemex.R

class PersonalizeViewHolder(val adapter: OrderUpdateAdapter, val binding: OrderUpdateBinding) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindData(item as PersonalizeState)
    }

    fun bindData(data: PersonalizeState) {
        val items = data.images
        val boxView = binding.root as OrderUpdateBoxView
        boxView.state = data.state

        // The gap above the image list is grid_2 when the box shows content text and the smaller
        // grid_1 when it doesn't.
        val topMargin = if (data.state.content.isNotEmpty()) {
            context.getDimensionSize(R.dimen.grid_2)
        } else {
            context.getDimensionSize(R.dimen.grid_1)
        }
        // The params are assigned back because assigning layoutParams makes the view request a new
        // layout; changing the object alone would not.
        // The adapter puts the additional product list in extraView.
        val additionalView = binding.extraView as AdditionalProductView
        val params: ViewGroup.MarginLayoutParams = additionalView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        additionalView.layoutParams = params

        with(additionalView) {
            // setItems runs even when the list is hidden, so the view always holds this item's
            // images.
            this.isVisible = items.isNotEmpty()
            setItems(items as List<Item>)
        }

        boxView.onButtonClick = { DispatchingThunk(3, adapter)() }
    }
}
