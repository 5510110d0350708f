/*
 * Binds an OrderUpdateState to the see-all layout, whose root is an OrderUpdateBoxView. The view
 * receives the state, and the content button is visible only when activation is allowed. Both that
 * button's clicks and the view's own button callback report the bound item to the adapter.
 */
package order.update

import androidx.core.view.isVisible

import app.ui2.BindingViewHolder
import app.home.adapters.ClickHandler
import com.base.widget.OrderUpdateBoxView
import com.google.android.material.button.MaterialButton
import app.binding.SeeAllBinding
import app.actions.DispatchAction

class OrderUpdateBoxViewHolder(
    private val listener: OrderUpdateAdapter,
    private val binding: SeeAllBinding
) : BindingViewHolder(binding) {

    override fun bindItem(data: Any) {
        bindOrderUpdate(data as OrderUpdateState)
    }

    fun bindOrderUpdate(data: OrderUpdateState) = with(binding) {
        (root as OrderUpdateBoxView).state = data.state

        // The content view is cast to MaterialButton, so a layout with another view type there
        // throws.
        val loginButton = content as MaterialButton
        loginButton.isVisible = data.isActivateButton
        loginButton.setOnClickListener(ClickHandler(18, data, listener))

        (root as OrderUpdateBoxView).onButtonClick = { DispatchAction(10, listener, data).invoke() }
    }

}
