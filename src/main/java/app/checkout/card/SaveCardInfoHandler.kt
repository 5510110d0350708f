/*
 * Receives values for the save-card screen; the constructor's type decides how to read them. With
 * type 0 the value must be a CsContractModel, and the contract links are bound to match the login
 * state. With any other type it must be a String, which is shown as a message.
 */
package app.checkout.card

import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment
import com.rallemex.data.models.CsContractModel
import spans.setContractLinks

class SaveCardInfoHandler(private val fragment: SaveCardInfoFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val contractModel = value as CsContractModel
                // Logged-out users get one link text, with listener type 0. Logged-in users get
                // the three-link text, with listener type 1, plus a campaign checkbox whose link
                // uses listener type 2.
                if (!fragment.isLoggedIn.value) {
                    fragment.binding.contractText.setContractLinks(R.string.save_card_update_registration, SaveCardContractListener(fragment, contractModel, 0))
                } else {
                    fragment.binding.apply {
                        contractText.setContractLinks(R.string.save_card_register_user_card, SaveCardContractListener(fragment, contractModel, 1))
                        campaignCheckBox.setText(R.string.save_card_campaing_contract)
                        campaignCheckBox.onLinkClick = SaveCardContractListener(fragment, contractModel, 2)
                    }
                }
            }
            else -> fragment.showMessage(value as String)
        }
    }
}
