/*
 * Turns a loaded List<KeyValue> into drop-down state through toDropDownUIState. Code 0 casts
 * target to AddressFormViewModel and posts to regionStateLiveData, and any other code casts it to
 * InvoiceViewModel and posts to primaryDropDownState. Passing a target of the wrong type for the
 * code makes the cast throw.
 */
package app.address

import app.base2.DisposableViewModel
import app.ui.states.toDropDownUIState
import app.ui3.orTrue
import app.ui3.setOrPostValue
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceViewModel
import io.reactivex.functions.Consumer

internal class ListConsumer(
    private val target: DisposableViewModel,
    private val selectedCityValue: Int?,
    private val keepKeys2: Boolean,
    private val isFormLocked: Boolean,
    private val code: Int
) : Consumer<List<KeyValue>> {
    override fun accept(t: List<KeyValue>) {
        when (code) {
            0 -> {
                val vm = target as AddressFormViewModel
                val addressList = t
                // A missing callback or region counts as updateable.
                val isUpdateable = vm.pendingCallback?.region?.isUpdateable.orTrue()
                val selected = addressList.toDropDownUIState(selectedCityValue, keepKeys2, isFormLocked, isUpdateable)
                vm.regionStateLiveData.setOrPostValue(selected)
            }
            else -> {
                val vm = target as InvoiceViewModel
                val taxOfficeUiState = t
                    .toDropDownUIState(selectedCityValue, keepKeys2, isFormLocked)

                vm.primaryDropDownState.setOrPostValue(taxOfficeUiState)
            }
        }
    }
}
