/*
 * A click callback for a view that reports an order button click, carrying the button's type, to
 * the adapter.
 */
package app.factory

import android.view.View
import com.rallemex.rallemex.network.model.ButtonAttributes
import app.model6.OrderDetailClick

class ButtonClickHandler(
    private val listener: OrderAdapter,
    private val attributes: ButtonAttributes,
    private val clickType: Int
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        listener.onClick(OrderDetailClick.OrderButtonClick(attributes.type))
    }
}
