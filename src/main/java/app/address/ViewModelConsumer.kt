/*
 * Writes the received ShoppingCartViewModel into citiesLiveData; code 0 does only that, and any
 * other code also sends the add_shipping_info event.
 */
package app.address

import app.model6.ShoppingCartViewModel
import io.reactivex.functions.Consumer

class ViewModelConsumer(
    private val viewModel: AddressFormViewModel,
    private val code: Int
) : Consumer<ShoppingCartViewModel> {
    override fun accept(cartState: ShoppingCartViewModel) {
        when (code){
            0-> {
                // value is set directly, so accept must run on the main thread.
                viewModel.citiesLiveData.value = cartState
            }
            else -> {
                viewModel.citiesLiveData.value = cartState
                viewModel.analyticsManager.trackEvent("add_shipping_info", null, null, null)
            }
        }

    }
}
