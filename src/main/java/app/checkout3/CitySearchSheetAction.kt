/*
 * Runs one reaction of the city search sheet, chosen by kind. Kind 0 calls h on the current
 * navigation entry with the product list destination. Kinds 1 and 2 handle verification results,
 * and the rest open a dialog for a text and id pair. Both success paths end the same way. They
 * call onAddressUpdated with true and the sheet args' autoTriggered flag, reset the sheet to its
 * empty state and hide the keyboard.
 */
package app.checkout3

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import app.callbacks3.CallbackLambda
import app.dispatch.CallbackDispatcher
import app.helper.BundleFactory
import app.text2.Futures
import ui.form.errors.ErrorSnackbars
import app.model6.CityModel
import app.model6.SearchAddressVerifyResponse
import navigation.NavigationHelper
import com.base.helper.LocalDataBridgeImp
import app.dialog.DialogHelper

class CitySearchSheetAction(
    val sheet: CitySearchSheet,
    val kind: Int
)  : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            NavigationHelper.getCurrentEntry(sheet).h(
                R.id.productListFragment, true
            )
            Unit
        }
        1 -> {
            val response = p1 as AddressVerifyUseCase.Response
            val errorMessage = response.message
            val regionIdList = response.regionIdList
            val cityId = response.cityId
            // A non-empty message means verification failed. A dialog carrying the response opens,
            // and the city, snackbar and view model stay untouched.
            if (errorMessage.length > 0) {
                DialogHelper.showDialog(
                    sheet,
                    false,
                    false,
                    CallbackLambda(19, response, sheet),
                    7
                )
            } else {
                // A saved address keeps its id. A chosen district gives its primary text for both
                // names and no id. With neither selected, null is stored.
                val city = sheet.selectedAddress?.let {
                    CityModel(
                        it.id,
                        regionIdList,
                        it.addressLine,
                        it.addressLine,
                        cityId
                    )
                } ?: sheet.selectedDistrict?.let {
                    CityModel(
                        null,
                        regionIdList,
                        it.primaryText,
                        it.primaryText,
                        cityId
                    )
                }
                // The success snackbar shows before the city is written to the bridge and before
                // onAddressUpdated. The cast to LocalDataBridgeImp throws for any other bridge
                // implementation.
                ErrorSnackbars.showSuccess(
                    sheet,
                    R.string.citysearch_change_region_success_text,
                    null,
                    sheet.f(),
                    2
                )
                (sheet.activityViewModelDelegate.value.localDataBridge as LocalDataBridgeImp).setCity(
                    city
                )
                // parentViewModelDelegate must hold CitySearchSheetArgs, or this cast throws.
                sheet.viewModel.onAddressUpdated(
                    true,
                    (sheet.parentViewModelDelegate.value as CitySearchSheetArgs).autoTriggered
                )
                sheet.showEmptyState()
                Futures.hideKeyboard(sheet)
            }
            Unit
        }
        2 -> {
            val result = p1 as SearchAddressVerifyResponse
            // A verified result goes to the parent fragment manager under the request key
            // request_key_search_address, with the result at key_search_address. An unverified
            // result only shows an error snackbar.
            if (result.isVerified) {
                sheet.parentFragmentManager.bg(
                    BundleFactory.create(Pair("key_search_address", result)),
                    "request_key_search_address"
                )
                sheet.viewModel.onAddressUpdated(
                    true,
                    (sheet.parentViewModelDelegate.value as CitySearchSheetArgs).autoTriggered
                )
                sheet.showEmptyState()
                Futures.hideKeyboard(sheet)
            } else {
                ErrorSnackbars.showError(
                    sheet,
                    R.string.search_address_not_valid_error,
                    null,
                    6
                )
            }
            Unit
        }
        else -> {
            val (text, idString) = p1 as Pair<String, String>
            DialogHelper.showDialog(
                sheet,
                false,
                false,
                CallbackDispatcher(text, sheet, idString, 20),
                7
            )
            Unit
        }
    }
}
