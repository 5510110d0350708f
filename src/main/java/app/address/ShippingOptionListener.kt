/*
 * Reacts to a receiver choice in a RadioGroup on the where-to-go sheet: id -2 resets the form and
 * address fields, and any other id is an index into options, so ids must run from 0 to size - 1.
 */
package app.address

import android.widget.RadioGroup
import app.model6.ReceiverModel
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet

internal class ShippingOptionListener(
    private val sheet: WhereToGoSingleSheet,
    private val options: List<ReceiverModel>
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val receiver = if (checkedId == -2) {
            // Eklemek istediğiniz yeni adres
            clearForm(sheet.binding.singleView)
            sheet.viewModel.updateAddressFields(null)
            return
        } else {
            // Daha önceden eklenmiş adresler
            options[checkedId]
        }
        // The choice is applied only when the sheet arguments carry a receiver, whose cart
        // identifiers and options replace the chosen one's.
        sheet.args.receiver?.receiver?.let {
            sheet.viewModel.applyUiState(receiver.copy(
                shoppingCartIdentifierList = it.shoppingCartIdentifierList,
                options = it.options

            ))
        }
    }
}
