/*
 * Opens an info dialog with the contract text and link title chosen by the constructor's type and,
 * for type 1 only, by the index passed to invoke. Type 0 and any type other than 1 ignore the
 * index.
 */
package app.checkout.card

import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment
import com.rallemex.data.models.CsContractModel

class SaveCardContractListener(private val fragment: SaveCardInfoFragment, private val contractModel: CsContractModel, private val type: Int) : (Int) -> Unit {
    override fun invoke(type: Int) {
        // this.type is the constructor's value; the type parameter is the clicked index.
        when (this.type) {
            0 -> fragment.showInfoDialog(contractModel.registerCardContract, fragment.getString(R.string.save_card_link))
            // Indexes outside 0 to 2 open no dialog.
            1 -> when (type) {
                0 -> fragment.showInfoDialog(contractModel.customer, fragment.getString(R.string.membership_contract_link))
                1 -> fragment.showInfoDialog(contractModel.privacyContract, fragment.getString(R.string.secret_contract_link))
                2 -> fragment.showInfoDialog(contractModel.registerCardContract, fragment.getString(R.string.save_card_link))
            }
            else -> fragment.showInfoDialog(contractModel.permission, fragment.getString(R.string.save_card_electronic))
        }
    }
}
