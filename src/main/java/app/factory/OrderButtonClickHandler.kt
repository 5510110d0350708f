/*
 * A click callback for a product's action button. It reports the button's type together with the
 * product's order item to the adapter, so the listener knows which product the button belongs to.
 */
package app.factory

import android.view.View
import com.rallemex.rallemex.network.model.ButtonAttributes
import app.model6.OrderDetailClick
import app.model6.OrderListItem

class OrderButtonClickHandler(
    private val listener: OrderAdapter,
    private val attributes: ButtonAttributes,
    private val data: OrderListItem.OrderProduct,
    private val clickType: Int
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        listener.onClick(OrderDetailClick.OrderItemButtonClick(
            type = attributes.type,
            orderItem = data.orderItem
        ))
    }

}
