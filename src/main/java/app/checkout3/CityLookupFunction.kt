/*
 * Turns one input into one step of the city search pipeline, chosen by kind. Kind 0 turns the
 * login flag into a stream of saved addresses. That stream is fetched for the city stored in the
 * local data bridge, or is an empty list when logged out. Kind 2 turns typed text into a
 * suggestion stream. Kind 1 shows the toolbar loading indicator and the remaining kinds hide it.
 */
package app.checkout3

import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import com.rallemex.rallemex.network.usecases.address.AddressSuggestUseCase
import com.rallemex.corev2.managers.LoadingState
import app.ui3.unwrapOrNull
import io.reactivex.Observable
import app.dispatch.TextCallback
import app.model6.AddressSuggestItem
import app.model6.CityModel
import java.util.Optional
import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel

class CityLookupFunction(
    val viewModel: CitySearchViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val isLoggedIn = p1 as Boolean
            if (isLoggedIn) {
                viewModel.addressGetUseCase.getAddresses(
                    AddressGetUseCase.Request(
                        (viewModel.localDataBridge.getCity().a.get() as Optional<CityModel>?)?.unwrapOrNull()
                    )
                )
            } else {
                Observable.just<List<Address>>(emptyList())
            }
        }
        1 -> {
            viewModel.loadingManager.showLoading(LoadingState.Type.TOOLBAR)
            Unit
        }
        2 -> {
            val input = p1 as String
            // Inputs of up to 2 characters skip the request and emit an empty text with no
            // suggestions. AddressSuggestionCombiner reads that as no typed text, so the saved
            // addresses show instead.
            if (input.length > 2) {
                viewModel.addressSuggestUseCase.fetchSuggestions(
                    AddressSuggestUseCase.Request(input)
                )
                    .map(TextCallback(input, 25))
            } else {
                Observable.just(Pair("", emptyList<AddressSuggestItem>()))
            }
        }
        else -> {
            p1 as Pair<*, *>
            viewModel.loadingManager.hideLoading(LoadingState.Type.TOOLBAR)
            Unit
        }
    }
}
