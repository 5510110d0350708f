/*
 * Handles one value according to kind. Kind 0 reads an optional cart and posts its exempt message,
 * and any other kind runs the order-creation use case with the value as its request.
 */
package app.invoice

import app.model6.ShoppingCartViewModel
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceViewModel
import java.util.Optional

class CheckoutOptionalHandler(val viewModel: InvoiceViewModel, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val optional = p as Optional<ShoppingCartViewModel>
                // An empty optional, a missing cart or a null message all post an empty string.
                viewModel.exemptMessageState.postValue(optional.unwrapOrNull()?.shoppingCart?.exemptMessage.orEmpty())
                Unit
            }
            else -> viewModel.createOrderPostUseCase.execute(p as CreateOrderPostUseCase.Request)
        }
    }
}
