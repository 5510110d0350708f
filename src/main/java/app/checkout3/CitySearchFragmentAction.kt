/*
 * Runs one reaction of the city search fragment, chosen by kind. Kind 0 handles leaving the screen
 * and kind 1 feeds the built rows to the adapter. Kinds 2 and 3 react to address verification
 * results, and kind 4 opens a dialog for a text and id pair. The rest detach listeners from the
 * view binding. Each successful verification path ends by calling applyFilter.
 */
package app.checkout3

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import app.ui3.clearRecyclerView
import app.callbacks3.CallbackLambda
import app.dispatch.CallbackDispatcher
import app.helper.BundleFactory
import app.util2.AppUtils
import app.binding.CitySearchBinding
import app.session.SessionHolder
import navigation.NavigationHelper
import app.dialog.DialogHelper
import app.model6.CityModel
import app.model6.SearchAddressVerifyResponse
import app.city.list.CityAdapter
import com.base.helper.LocalDataBridgeImp

class CitySearchFragmentAction(
    val fragment: CitySearchFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Creates and stores a SessionHolder on first use, so currentBasket below always has a
            // holder to read.
            var holder = SessionHolder.instance
            if (holder == null) {
                holder = SessionHolder(1)
                SessionHolder.instance = holder
            }
            val basket = holder.currentBasket()
            // A missing or disabled basket leaves through the current navigation entry. An
            // enabled one (an order that waits for its place) goes on from the screen it came from.
            if (basket == null || !basket.enabled) {
                NavigationHelper.getCurrentEntry(fragment).popBackStack()
            } else {
                basket.enabled = false
                NavigationHelper.getCurrentEntry(fragment).popBackStack()
                fragment.routeNextStep()
            }
            Unit
        }
        1 -> {
            val items = p1 as List<ListItemModel>
            fragment.adapter.submitList(items)
            Unit
        }
        2 -> {
            val verifyResponse = p1 as AddressVerifyUseCase.Response
            val error = verifyResponse.message
            val regionIdList = verifyResponse.regionIdListStr
            val cityId = verifyResponse.cityId
            // Any non-empty message counts as a failed verification. It opens a dialog whose
            // callback carries the full response, and no city is stored.
            if (error.length > 0) {
                DialogHelper.showDialog(
                    fragment,
                    true,
                    false,
                    CallbackLambda(18, verifyResponse, fragment),
                    6
                )
            } else {
                // A selected saved address wins and keeps its id. Otherwise the selected
                // suggestion gives its primary text for both name fields and no id. With neither
                // selected, null goes to setCity. The cast to LocalDataBridgeImp throws
                // ClassCastException for any other bridge.
                val cityModel = fragment.selectedAddress?.let {
                    CityModel(
                        it.id,
                        regionIdList,
                        it.addressLine,
                        it.addressLine,
                        cityId
                    )
                } ?: fragment.selectedSuggest?.let {
                    CityModel(
                        null,
                        regionIdList,
                        it.primary, it
                            .primary,
                        cityId
                    )
                }
                (fragment.cityViewModel.localDataBridge as LocalDataBridgeImp).setCity(
                    cityModel
                )
                // Called only after setCity, and only on the success branch.
                fragment.applyFilter()
            }
            Unit
        }
        3 -> {
            val result = p1 as SearchAddressVerifyResponse
            // The result goes back under the key key_search_address with the request key
            // request_key_search_address. A listener must register that same request key to
            // receive it. An invalid result shows an error and skips applyFilter.
            if (result.isValid) {
                AppUtils.setFragmentResult(
                    BundleFactory.create(Pair("key_search_address", result)),
                    fragment,
                    "request_key_search_address"
                )
                fragment.applyFilter()
            } else {
                fragment.showErrorMessage(fragment.getString(R.string.search_address_not_valid_error))
            }
            Unit
        }
        4 -> {
            val (text, idString) = p1 as Pair<String, String>
            DialogHelper.showDialog(
                fragment,
                true,
                true,
                CallbackDispatcher(text, fragment, idString, 19),
                4
            )
            Unit
        }
        else -> {
            // Tears down the binding. The watcher is removed only when one is set, and the field
            // is then nulled so a repeated call skips the removal.
            val binding = p1 as CitySearchBinding
            binding.searchInput.setEndIconOnClickListener(null)
            binding.list.clearRecyclerView()
            val watcher = fragment.textWatcher
            if (watcher != null) {
                binding.search.removeTextChangedListener(watcher)
            }
            fragment.textWatcher = null
            Unit
        }
    }
}
